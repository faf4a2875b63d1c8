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
import e.a.b0;

public interface ContractFind {

    public interface FindModel extends IModel {
        b0<EditionEntity> getEdition2(Context context);
        b0<FindPartEntity> getFindPart(String user_id,int page, int limit);
        b0<PenListEntity>getPenList(int page,int limit);
        b0<SchoolEntity>getSchool2();
        b0<SginPartEntity> getSginPart(int page, String userId);
        b0<MouthListEntity> getMouthList(String s, String string, int mPage1);
        /**
         * After the user id every parameter here and in addPen is a String, so arguments passed in
         * the wrong order still compile; keep call sites in the declared order.
         */
        b0<AddNoteEntity>addNote(String userId, String title, String content, String ztId, String type,String createTime, String cateId, String recordId, String noteId, String noteSenId, String en);
        b0<AddNoteEntity>addPen(String string, String penOne, String penTwo, String penThree, String penFour, String createTime, String noteId, String noteName, String com, String on1, String on2, String on3, String son, String ptn);
    }

    public interface Presenter extends IPresenter {
    }

    /**
     * SginPartEntity and PenListEntity each have a plain and an Update show method, while the
     * model has one call for each, so the caller decides which view method gets a result.
     */
    public interface FindView extends Navigator {

        void showEdition(EditionEntity editionEntity);

        void showFindPart(FindPartEntity findPartEntity);

        void showSginPart(SginPartEntity sginPartEntity);

        void showMouthList(MouthListEntity mouthListEntity);

        void showAddNote(AddNoteEntity addNoteEntity);

        void showPenList(PenListEntity penListEntity);

        void showSchool(SchoolEntity schoolEntity);

        void showSginPartUpdate(SginPartEntity sginPartEntity);

        void showPenListUpdate(PenListEntity penListEntity);
    }
}
