/*
 * Declares the find feature's MVP contract. FindModel returns each backend result as an RxJava
 * Observable of an entity type, and Presenter lists the void requests a screen makes. FindView
 * receives the results through callbacks that all have empty default bodies, so a screen overrides
 * only the ones it shows.
 */
package com.daldavan.offer.mvp.contract.find;

import android.content.Context;

import app.mvp.Navigator;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.lib_core.mvp.presenter.IPresenter;

import core.app.base.mvp.model.IModel;
import io.reactivex.Observable;

public interface ContractFind {

    public interface FindModel extends IModel {
        /**
         * Unlike the other model calls, this one takes an Android Context, so the caller must have
         * one available when requesting EditionEntity.
         */
        Observable<EditionEntity> getEdition2(Context context);
        Observable<FindPartEntity> getFindPart(String uid,int type, int page);
        Observable<PenListEntity>getPenList(int type,int page);
        Observable<SchoolEntity>getSchool2();
        /**
         * Parameters run type then uid, while getFindPart takes uid first. The Presenter's
         * loadSginPart methods keep the type-first order.
         */
        Observable<SginPartEntity> getSginPart(int type, String uid);
        Observable<MouthListEntity> getMouthList(String schoolId, String uid, int page);
        /**
         * All eleven parameters are Strings, so only position separates examTime, examRoom, the
         * school fields, the three parts and the two part ids, and a misordered call still
         * compiles. addPen behaves the same way with fourteen Strings, and its type is a String
         * even though getPenList takes type as an int.
         */
        Observable<AddNoteEntity>addNote(String uid, String examTime, String examRoom, String schoolId, String schoolName,String part1, String part2, String part3, String examDetails, String part1Id, String part2Id);
        Observable<AddNoteEntity>addPen(String uid, String examTime, String type, String schoolId, String schoolName, String section1, String section2, String section3, String section4, String passage1, String passage2, String passage3, String task1, String task2);
    }

    public interface Presenter extends IPresenter {
        void loadMouthList(String school, String uid, int page);

        /**
         * loadPenListPage and loadPenList have identical parameters, as do loadSginPartPage and
         * loadSginPart, so only the name separates each pair. FindView likewise has a plain and an
         * Update callback for both PenListEntity and SginPartEntity.
         */
        void loadPenListPage(int type, int page);

        void loadFindPart(String uid, int type, int page);

        void loadSginPartPage(int type, String uid);

        void loadSchool();

        void loadEdition(Context context);

        void loadPenList(int type, int page);

        void loadSginPart(int type, String uid);

        void addNote(String uid, String examTime, String examRoom, String schoolId, String schoolName, String part1, String part2, String part3, String examDetails, String part1Id, String part2Id);

        void addPen2(String uid, String examTime, String type, String schoolId, String schoolName, String section1, String section2, String section3, String section4, String passage1, String passage2, String passage3, String task1, String task2);
    }

    public interface FindView extends Navigator {

        default void showEdition(EditionEntity editionEntity) {}

        default void showFindPart(FindPartEntity findPartEntity) {}

        default void showSginPart(SginPartEntity sginPartEntity) {}

        default void showMouthList(MouthListEntity mouthListEntity) {}

        default void showAddNote(AddNoteEntity addNoteEntity) {}

        default void showPenList(PenListEntity penListEntity) {}

        default void showSchool(SchoolEntity schoolEntity) {}

        default void showSginPartUpdate(SginPartEntity sginPartEntity) {}

        default void showPenListUpdate(PenListEntity penListEntity) {}
    }
}
