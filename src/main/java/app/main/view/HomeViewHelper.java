/*
 * Gathers static handlers for the home view, each taking the view plus one entity. Many payload
 * types appear under several names; for example, BaseEntity is used by show, hide, reset, refresh,
 * clear and handle variants and by the on...Result methods. Every body is empty, so no call
 * depends on another having run first, and none reads or alters its arguments.
 */
package app.main.view;

import com.daldavan.lib_core.base.AddCommentEntity;
import com.daldavan.lib_core.base.AddNewWordEntity;
import com.daldavan.lib_core.base.AddTestEntity;
import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.ClockInEntity;
import com.daldavan.lib_core.base.DelEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FollowUpEntity;
import com.daldavan.lib_core.base.ForumEntity;
import com.daldavan.lib_core.base.HomeEntity;
import com.daldavan.lib_core.base.LeltsLevel;
import com.daldavan.lib_core.base.ObjEntity;
import com.daldavan.lib_core.base.PracticeWordEntity;
import com.daldavan.lib_core.base.QueryRoomEntity;
import com.daldavan.lib_core.base.SynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.lib_core.base.WordClassEntity;
import com.daldavan.lib_core.base.WordDataEntity;
import com.daldavan.lib_core.base.WordEntity;
import com.daldavan.offer.mvp.contract.ContractHome;

/**
 * Final class of static methods with no fields, so no state is shared between calls.
 */
public final class HomeViewHelper {
    public static void showHome(ContractHome.HomeView instance, HomeEntity homeEntity) {
    }
    public static void showPracticeWord(ContractHome.HomeView instance, PracticeWordEntity practiceWordEntity) {
    }
    public static void showWord(ContractHome.HomeView instance, WordEntity wordEntity) {
    }
    public static void showBase(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void showAddTest(ContractHome.HomeView instance, AddTestEntity addTestEntity) {
    }
    public static void hideBase(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void showQueryRoom(ContractHome.HomeView instance, QueryRoomEntity queryRoomEntity) {
    }
    public static void showUser(ContractHome.HomeView instance, UserEntity userEntity) {
    }
    public static void showAddNewWord(ContractHome.HomeView instance, AddNewWordEntity addNewWordEntity) {
    }
    public static void showEdition(ContractHome.HomeView instance, EditionEntity editionEntity) {
    }
    public static void showWordClass(ContractHome.HomeView instance, WordClassEntity wordClassEntity) {
    }
    /**
     * LeltsLevel, like AddTestEntity for showAddTest, is passed to no other method in this class.
     */
    public static void showLeltsLevel(ContractHome.HomeView instance, LeltsLevel lertsLevel) {
    }
    public static void showWordData(ContractHome.HomeView instance, WordDataEntity wordDataEntity) {
    }
    public static void showClockIn(ContractHome.HomeView instance, ClockInEntity clockInEntity) {
    }
    public static void resetBase(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void hideDel(ContractHome.HomeView instance, DelEntity delEntity) {
    }
    public static void showObj(ContractHome.HomeView instance, ObjEntity objEntity) {
    }
    public static void showSynonym(ContractHome.HomeView instance, SynonymEntity synonymEntity) {
    }
    public static void showAddComment(ContractHome.HomeView instance, AddCommentEntity commentEntity) {
    }
    public static void showForum(ContractHome.HomeView instance, ForumEntity forumEntity) {
    }
    /**
     * The parameter is named forumEntity, but its type is FollowUpEntity, which matches onFollowUp
     * rather than the forum handlers.
     */
    public static void showFollowUp(ContractHome.HomeView instance, FollowUpEntity forumEntity) {
    }
    /**
     * Despite the name baseEntity, this takes an AddCommentEntity, the same type as
     * showAddComment, updateAddComment and the onAdd... methods.
     */
    public static void refreshAddComment(ContractHome.HomeView instance, AddCommentEntity baseEntity) {
    }
    public static void refreshBase(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    /**
     * Here baseEntity is a ForumEntity, the type shared with showForum, refreshForum,
     * showForumUpdated, onForum and onForumMore.
     */
    public static void hideForum(ContractHome.HomeView instance, ForumEntity baseEntity) {
    }
    public static void showDel(ContractHome.HomeView instance, DelEntity delEntity) {
    }
    /**
     * The delEntity parameter is an AddCommentEntity, not a DelEntity; overloads play no part,
     * because each method name here is declared once.
     */
    public static void hideAddComment(ContractHome.HomeView instance, AddCommentEntity delEntity) {
    }
    /**
     * clearBase, handleBase and refreshBase all take BaseEntity and have empty bodies, so swapping
     * one for another changes nothing observable.
     */
    public static void clearBase(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void handleBase(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void refreshForum(ContractHome.HomeView instance, ForumEntity forumEntity) {
    }
    /**
     * showCommentSaved and showCommentError take the same AddCommentEntity, so the saved or error
     * outcome is conveyed only by which method is called, not by the argument type.
     */
    public static void showCommentSaved(ContractHome.HomeView instance, AddCommentEntity commentEntity) {
    }
    public static void showCommentError(ContractHome.HomeView instance, AddCommentEntity commentEntity) {
    }
    /**
     * showDelete, showDeleteResult, showDel, hideDel, onDelete and onDeleteComment all receive a
     * DelEntity.
     */
    public static void showDelete(ContractHome.HomeView instance, DelEntity delEntity) {
    }
    public static void showDeleteResult(ContractHome.HomeView instance, DelEntity delEntity) {
    }
    public static void showForumUpdated(ContractHome.HomeView instance, ForumEntity forumEntity) {
    }
    /**
     * The result-style handlers from here through showSynonymCollResult take a plain BaseEntity
     * rather than a dedicated type.
     */
    public static void showForumPosted(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void showPraiseResult(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void showReportResult(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void showSetGoalsResult(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void showSynonymCollResult(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void updateAddComment(ContractHome.HomeView instance, AddCommentEntity commentEntity) {
    }
    /**
     * onAddComment, onAddForumComment and onAddReply share AddCommentEntity; the kind of comment
     * added is expressed only by the method chosen.
     */
    public static void onAddComment(ContractHome.HomeView instance, AddCommentEntity commentEntity) {
    }
    public static void onAddForumComment(ContractHome.HomeView instance, AddCommentEntity commentEntity) {
    }
    public static void onAddReply(ContractHome.HomeView instance, AddCommentEntity commentEntity) {
    }
    /**
     * onActionResult through onStatusResult form a run of BaseEntity handlers with identical
     * signatures and empty bodies.
     */
    public static void onActionResult(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void onOperationResult(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void onRequestResult(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void onResult(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    public static void onStatusResult(ContractHome.HomeView instance, BaseEntity baseEntity) {
    }
    /**
     * Most on... methods from here on reuse the payload type of a matching show... method, such as
     * onHome with showHome and onWord with showWord.
     */
    public static void onDelete(ContractHome.HomeView instance, DelEntity delEntity) {
    }
    public static void onDeleteComment(ContractHome.HomeView instance, DelEntity delEntity) {
    }
    public static void onForum(ContractHome.HomeView instance, ForumEntity forumEntity) {
    }
    public static void onForumMore(ContractHome.HomeView instance, ForumEntity forumEntity) {
    }
    public static void onAddNewWord(ContractHome.HomeView instance, AddNewWordEntity addNewWordEntity) {
    }
    public static void onClockIn(ContractHome.HomeView instance, ClockInEntity clockInEntity) {
    }
    public static void onEdition(ContractHome.HomeView instance, EditionEntity editionEntity) {
    }
    public static void onFollowUp(ContractHome.HomeView instance, FollowUpEntity followUpEntity) {
    }
    public static void onHome(ContractHome.HomeView instance, HomeEntity homeEntity) {
    }
    public static void onObj(ContractHome.HomeView instance, ObjEntity objEntity) {
    }
    public static void onPracticeWord(ContractHome.HomeView instance, PracticeWordEntity practiceWordEntity) {
    }
    public static void onQueryRoom(ContractHome.HomeView instance, QueryRoomEntity queryRoomEntity) {
    }
    public static void onSynonym(ContractHome.HomeView instance, SynonymEntity synonymEntity) {
    }
    public static void onUser(ContractHome.HomeView instance, UserEntity userEntity) {
    }
    public static void onWord(ContractHome.HomeView instance, WordEntity wordEntity) {
    }
    public static void onWordClass(ContractHome.HomeView instance, WordClassEntity wordClassEntity) {
    }
    /**
     * Last handler; WordDataEntity is also taken by showWordData.
     */
    public static void onWordData(ContractHome.HomeView instance, WordDataEntity wordDataEntity) {
    }
}
