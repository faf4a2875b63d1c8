/*
 * Bundles static handlers for the practice view, each taking the view and one practice entity,
 * with show, hide and refresh variants sharing a payload type. Every body is empty, so calls
 * neither read nor change their arguments and can run in any order.
 */
package app.practice.view;

import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AllCorrectEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.CorrectAudioEntity;
import com.daldavan.lib_core.base.GetTiIdEntity;
import com.daldavan.lib_core.base.HearingList1Entity;
import com.daldavan.lib_core.base.HearingList2Entity;
import com.daldavan.lib_core.base.KyDetailedEntity;
import com.daldavan.lib_core.base.MouthAnswerListEntity;
import com.daldavan.lib_core.base.PracticeEntity;
import com.daldavan.lib_core.base.PraiseEntity;
import com.daldavan.lib_core.base.PrecticeKyEntity;
import com.daldavan.lib_core.base.ReadList1Entity;
import com.daldavan.lib_core.base.ReadList2Entity;
import com.daldavan.lib_core.base.TodayCorrectEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WritingEntity;
import com.daldavan.lib_core.base.WritingListEntity;
import com.daldavan.offer.mvp.contract.practice.ContractPractice;

/**
 * Final and has no fields; all members are static.
 */
public final class PracticeViewHelper {
    public static void showPractice(ContractPractice.PracticeView instance, PracticeEntity practiceEntity) {
    }
    public static void showUser(ContractPractice.PracticeView instance, UserEntity userEntity) {
    }
    public static void showAddNewWord(ContractPractice.PracticeView instance, AddNewWordEntity addNewWordEntity) {
    }
    /**
     * Takes the AllCorrectEntity that is also passed to showAllCorrect further down.
     */
    public static void hideAllCorrect(ContractPractice.PracticeView instance, AllCorrectEntity allCorrectEntity) {
    }
    public static void showCorrectAudio(ContractPractice.PracticeView instance, CorrectAudioEntity correctAudioEntity) {
    }
    /**
     * MouthAnswerListEntity feeds three handlers: this one, refreshMouthAnswerList and
     * hideMouthAnswerList.
     */
    public static void showMouthAnswerList(ContractPractice.PracticeView instance, MouthAnswerListEntity mouthAnswerListEntity) {
    }
    /**
     * BaseEntity is shared by showBase, refreshBase and hideBase, the only BaseEntity handlers in
     * this class.
     */
    public static void showBase(ContractPractice.PracticeView instance, BaseEntity baseEntity) {
    }
    /**
     * PrecticeKyEntity and the KyDetailedEntity of showKyDetailed are separate types, so these two
     * handlers are not interchangeable.
     */
    public static void showPrecticeKy(ContractPractice.PracticeView instance, PrecticeKyEntity precticeKyEntity) {
    }
    public static void showWriting(ContractPractice.PracticeView instance, WritingEntity writingEntity) {
    }
    /**
     * GetTiIdEntity is used by this handler alone.
     */
    public static void showGetTiId(ContractPractice.PracticeView instance, GetTiIdEntity getTiIdEntity) {
    }
    public static void showKyDetailed(ContractPractice.PracticeView instance, KyDetailedEntity kyDetailedEntity) {
    }
    /**
     * ReadList1Entity and ReadList2Entity, like HearingList1Entity and HearingList2Entity, are
     * distinct types, so each numbered list has its own handler.
     */
    public static void showReadList1(ContractPractice.PracticeView instance, ReadList1Entity readList1Entity) {
    }
    public static void showHearingList2(ContractPractice.PracticeView instance, HearingList2Entity hearingList2Entity) {
    }
    public static void showReadList2(ContractPractice.PracticeView instance, ReadList2Entity readList2Entity) {
    }
    public static void showHearingList1(ContractPractice.PracticeView instance, HearingList1Entity hearingList1Entity) {
    }
    public static void showAllCorrect(ContractPractice.PracticeView instance, AllCorrectEntity allCorrectEntity) {
    }
    /**
     * TodayCorrectEntity and AllCorrectEntity are different types; only the AllCorrect one has a
     * hide counterpart.
     */
    public static void showTodayCorrect(ContractPractice.PracticeView instance, TodayCorrectEntity todayCorrectEntity) {
    }
    /**
     * WritingListEntity differs from the WritingEntity taken by showWriting.
     */
    public static void showWritingList(ContractPractice.PracticeView instance, WritingListEntity writingListEntity) {
    }
    public static void refreshBase(ContractPractice.PracticeView instance, BaseEntity baseEntity) {
    }
    /**
     * hidePraise and showPraise take the same PraiseEntity and are the only PraiseEntity handlers.
     */
    public static void hidePraise(ContractPractice.PracticeView instance, PraiseEntity praiseEntity) {
    }
    public static void showPraise(ContractPractice.PracticeView instance, PraiseEntity praiseEntity) {
    }
    public static void refreshMouthAnswerList(ContractPractice.PracticeView instance, MouthAnswerListEntity mouthAnswerListEntity) {
    }
    public static void hideBase(ContractPractice.PracticeView instance, BaseEntity baseEntity) {
    }
    /**
     * Last handler; the hide variants in this class cover AllCorrect, Praise, Base and
     * MouthAnswerList.
     */
    public static void hideMouthAnswerList(ContractPractice.PracticeView instance, MouthAnswerListEntity mouthAnswerListEntity) {
    }

}
