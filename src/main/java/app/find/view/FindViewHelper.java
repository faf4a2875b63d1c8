/*
 * Collects static handlers that pair a find view with one find-related entity each. The bodies are
 * empty, so calls leave both arguments untouched and need no particular order.
 */
package app.find.view;

import com.daldavan.lib_core.base.AddNoteEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.FindPartEntity;
import com.daldavan.lib_core.base.MouthListEntity;
import com.daldavan.lib_core.base.PenListEntity;
import com.daldavan.lib_core.base.SchoolEntity;
import com.daldavan.lib_core.base.SginPartEntity;
import com.daldavan.offer.mvp.contract.find.ContractFind;

public final class FindViewHelper {
    public static void showMouthList(ContractFind.FindView instance, MouthListEntity mouthListEntity) {
    }
    public static void showFindPart(ContractFind.FindView instance, FindPartEntity findPartEntity) {
    }
    public static void showEdition(ContractFind.FindView instance, EditionEntity editionEntity) {
    }
    public static void showSginPart(ContractFind.FindView instance, SginPartEntity sginPartEntity) {
    }
    public static void showSchool(ContractFind.FindView instance, SchoolEntity schoolEntity) {
    }
    public static void showAddNote(ContractFind.FindView instance, AddNoteEntity addNoteEntity) {
    }
    public static void showPenList(ContractFind.FindView instance, PenListEntity penListEntity) {
    }
    /**
     * hidePenList and showPenListUpdate take the same PenListEntity as showPenList, so one payload
     * type feeds the show, hide and update paths.
     */
    public static void hidePenList(ContractFind.FindView instance, PenListEntity penListEntity) {
    }
    /**
     * Mirrors the pen-list trio for SginPartEntity: showSginPart, hideSginPart and
     * showSginPartUpdate all accept that one type.
     */
    public static void hideSginPart(ContractFind.FindView instance, SginPartEntity sginPartEntity) {
    }
    public static void showPenListUpdate(ContractFind.FindView instance, PenListEntity penListEntity) {
    }
    public static void showSginPartUpdate(ContractFind.FindView instance, SginPartEntity sginPartEntity) {
    }
}
