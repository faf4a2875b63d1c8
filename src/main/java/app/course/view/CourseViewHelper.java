/*
 * Groups static entry points that each take a course view and one course-related entity, one
 * method per kind of course payload. Every body is empty, so a call returns at once and changes
 * neither the view nor the entity.
 */
package app.course.view;

import com.daldavan.lib_core.base.AllCourseEntity;
import com.daldavan.lib_core.base.GetHotEntity;
import com.daldavan.lib_core.base.LockVideoCourseEntity;
import com.daldavan.lib_core.base.MyCourseEntity;
import com.daldavan.lib_core.base.PublicCouresEntity;
import com.daldavan.lib_core.base.TrainCouresEntity;
import com.daldavan.lib_core.base.TrainCouresEntity2;
import com.daldavan.lib_core.base.VideoAllEntity;
import com.daldavan.lib_core.base.VideoEntity;
import com.daldavan.lib_core.base.WatchLiveEntity;
import com.daldavan.offer.mvp.contract.course.ContractCourse;

/**
 * Declared final, so it cannot be subclassed; all members are static and the class holds no state.
 */
public final class CourseViewHelper {
    public static void showWatchLive(ContractCourse.CourseView instance, WatchLiveEntity watchLiveEntity) {
    }
    public static void showAllCourse(ContractCourse.CourseView instance, AllCourseEntity allCourseEntity) {
    }
    public static void showLockVideoCourse(ContractCourse.CourseView instance, LockVideoCourseEntity lockVideoCourseEntity) {
    }
    public static void showVideo(ContractCourse.CourseView instance, VideoEntity videoEntity) {
    }
    public static void showPublicCoures(ContractCourse.CourseView instance, PublicCouresEntity publicCouresEntity) {
    }
    /**
     * Takes TrainCouresEntity, while showTrainCoures2 below takes the separate TrainCouresEntity2
     * type, so the caller picks the method by the payload type it holds.
     */
    public static void showTrainCoures(ContractCourse.CourseView instance, TrainCouresEntity trainCouresEntity) {
    }
    public static void showTrainCoures2(ContractCourse.CourseView instance, TrainCouresEntity2 trainCouresEntity2) {
    }
    public static void showVideoAll(ContractCourse.CourseView instance, VideoAllEntity videoAllEntity) {
    }
    public static void showMyCourse(ContractCourse.CourseView instance, MyCourseEntity myCourseEntity) {
    }
    public static void showGetHot(ContractCourse.CourseView instance, GetHotEntity getHotEntity) {
    }
    /**
     * Takes the same PublicCouresEntity type as showPublicCoures; with both bodies empty, calling
     * either in any order has the same lack of effect.
     */
    public static void hidePublicCoures(ContractCourse.CourseView instance, PublicCouresEntity publicCouresEntity) {
    }
}
