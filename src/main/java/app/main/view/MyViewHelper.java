/*
 * Holds static handlers for the "my" view, each taking that view and one entity such as user,
 * coupon or audio data. The bodies are empty, so calls have no effect and need no particular
 * order.
 */
package app.main.view;

import com.daldavan.lib_core.base.BaseEntity;
import com.daldavan.lib_core.base.EditionEntity;
import com.daldavan.lib_core.base.MyAudioEntity;
import com.daldavan.lib_core.base.MyCouponsEntity;
import com.daldavan.lib_core.base.MyPracticeWordEntity;
import com.daldavan.lib_core.base.MySynonymEntity;
import com.daldavan.lib_core.base.UserEntity;
import com.daldavan.offer.mvp.contract.ContractMy;

public final class MyViewHelper {
    public static void showBase(ContractMy.MyView instance, BaseEntity baseEntity) {
    }
    public static void showEdition(ContractMy.MyView instance, EditionEntity editionEntity) {
    }
    public static void showMyPracticeWord(ContractMy.MyView instance, MyPracticeWordEntity myPracticeWordEntity) {
    }
    public static void showMyAudio(ContractMy.MyView instance, MyAudioEntity myAudioEntity) {
    }
    public static void showMyCoupons(ContractMy.MyView instance, MyCouponsEntity myCouponsEntity) {
    }
    /**
     * Takes ContractMy.MyView, unlike HomeViewHelper.showUser and PracticeViewHelper.showUser,
     * which take their own view types with the same UserEntity.
     */
    public static void showUser(ContractMy.MyView instance, UserEntity userEntity) {
    }
    public static void showMySynonym(ContractMy.MyView instance, MySynonymEntity mySynonymEntity) {
    }
}
