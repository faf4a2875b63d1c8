/*
 * Declares the app's HTTP endpoints as a Retrofit service. Retrofit builds an implementation of
 * the interface, and each call turns its arguments into a form-url-encoded POST body, using each
 * @Field name as the key. The body goes to the relative path in @POST, resolved against the base
 * URL the Retrofit instance was built with. The reply body is parsed into the declared entity type
 * and handed out through an RxJava Observable, which needs an RxJava call adapter registered on
 * that instance. Several paths are shared by more than one method, so one server action is reached
 * with different field sets or read into different entity types; the compiler picks among
 * overloads from the argument list.
 */
package com.daldavan.lib_core.base;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * No request goes out until a returned Observable is subscribed, and each new subscription sends
 * the request again, so a caller that subscribes twice posts twice.
 */
public interface Api {


    /**
     * The long phone is written into the body as its plain decimal digits, type is sent as given,
     * and the reply is read only into BaseEntity.
     */
    @FormUrlEncoded
    @POST("offerapi/Login/sendSms")
    Observable<BaseEntity> getCode(@Field("phone") long phone,
                         @Field("type") int type);

    /**
     * Shares its path with the four-argument overload below; this one sends only phone, type and
     * code, while the other adds password, and which one runs is fixed at compile time by the
     * number of arguments.
     */
    @FormUrlEncoded
    @POST("offerapi/Login/findPwd")
    Observable<BaseEntity> findPwd(@Field("phone") long phone,
                           @Field("type") int type,
                           @Field("code") int code);


    /**
     * Fields go into the body in parameter order, so the server gets the same keys as the
     * three-argument form plus password.
     */
    @FormUrlEncoded
    @POST("offerapi/Login/findPwd")
    Observable<BaseEntity> findPwd(@Field("phone") long phone,
                           @Field("type") int type,
                           @Field("password") String password,
                           @Field("code") int code);

    /**
     * Both login overloads post to the same path and differ only in the third argument: a String
     * is sent under the password key, an int under the code key, chosen by static type.
     */
    @FormUrlEncoded
    @POST("offerapi/login/index")
    Observable<LoginEntity> login(@Field("phone") long phone,
                          @Field("type") int type,
                          @Field("password") String password,
                          @Field("phone_system") String phone_system);

    /**
     * The int code is written as its decimal value with no padding, so passing 123 sends code=123.
     */
    @FormUrlEncoded
    @POST("offerapi/login/index")
    Observable<LoginEntity> login(@Field("phone") long phone,
                          @Field("type") int type,
                          @Field("code") int code,
                          @Field("phone_system") String phone_system);


    /**
     * uid travels as a String here even though ClockInEntity reads uid as an int, so an int taken
     * from that entity has to be turned into a String to pass it.
     */
    @FormUrlEncoded
    @POST("offerapi/user/selectInfo")
    Observable<UserEntity> getUser(@Field("uid") String uid);


    @FormUrlEncoded
    @POST("offerapi/course/allCourse")
    Observable<AllCourseEntity> allCourse(@Field("uid") String uid);

    /**
     * isNull is an int sent as given; nothing here limits it to particular values.
     */
    @FormUrlEncoded
    @POST("offerapi/course/myCourse")
    Observable<MyCourseEntity> myCourse(@Field("isNull") int isNull);

    @FormUrlEncoded
    @POST("offerapi/course/enterLive")
    Observable<WatchLiveEntity> watchLive(@Field("kc_id") String kc_id);

    @FormUrlEncoded
    @POST("offerapi/course/getLb")
    Observable<LockVideoCourseEntity> lockVideoCourse(@Field("lb_id") String lb_id);


    @FormUrlEncoded
    @POST("offerapi/course/is_sign")
    Observable<ObjEntity> getIsSign(@Field("kc_id") String kc_id);

    /**
     * addPublicCourse and addTrainCourse post to different paths, but both read the reply into
     * PublicCouresEntity, the same type getOpenCourse returns for its list.
     */
    @FormUrlEncoded
    @POST("offerapi/course/addgkk")
    Observable<PublicCouresEntity> addPublicCourse(@Field("kc_id") String kc_id, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("offerapi/course/addxly")
    Observable<PublicCouresEntity> addTrainCourse(@Field("kc_id") String kc_id,@Field("uid") String uid);

    /**
     * img_url carries a string, not file content; a form-url-encoded body holds no upload.
     */
    @FormUrlEncoded
    @POST("offerapi/Forum/addForum")
    Observable<BaseEntity> addForum(@Field("title") String title, @Field("img_url") String img_url, @Field("content") String content);

    /**
     * getForum1 and getForum2 page the same way and read the same ForumEntity, but one is keyed by
     * forum_id and the other by comment_id on a separate path.
     */
    @FormUrlEncoded
    @POST("offerapi/Forum/getOneForum")
    Observable<ForumEntity> getForum1(@Field("forum_id") String forum_id, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/Forum/getTwoForum")
    Observable<ForumEntity> getForum2(@Field("comment_id") String comment_id, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/Forum/index")
    Observable<HomeEntity> getHomeList(@Field("type") String type, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/Forum/addComment")
    Observable<AddCommentEntity> addComment(@Field("forum_id") String forum_id, @Field("content") String content, @Field("comment_cid") String comment_cid);

    @FormUrlEncoded
    @POST("offerapi/Forum/delForm")
    Observable<DelEntity> delForm(@Field("forum_id") String forum_id);

    @FormUrlEncoded
    @POST("offerapi/Forum/delComment")
    Observable<DelEntity> delComment(@Field("comment_id") String comment_id);

    /**
     * is_all is an int passed as given alongside page and pagesize; getOpenCourse below takes the
     * same three fields.
     */
    @FormUrlEncoded
    @POST("offerapi/course/trainCourse")
    Observable<TrainCouresEntity> getTrainCourse(@Field("page") int page,@Field("pagesize") int pagesize,@Field("is_all") int is_all);

    /**
     * The Course segment here is capitalised differently from the other course paths and is sent
     * verbatim.
     */
    @FormUrlEncoded
    @POST("offerapi/Course/tuijianCourse")
    Observable<TrainCouresEntity2> getTrainCourse2(@Field("page") int page,@Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/course/openCourse")
    Observable<PublicCouresEntity> getOpenCourse(@Field("page") int page,@Field("pagesize") int pagesize,@Field("is_all") int is_all);

    @FormUrlEncoded
    @POST("offerapi/course/selectClass")
    Observable<VideoEntity> selectClass(@Field("kc_id") String kc_id);

    @FormUrlEncoded
    @POST("offerapi/course/selectLb")
    Observable<VideoAllEntity> getVideoAll(@Field("class_id") String class_id);

    /**
     * phone is a String here while getCode, login and getHot take it as a long, so a caller
     * holding a long must convert it for this call.
     */
    @FormUrlEncoded
    @POST("offerapi/version/getVersionInfo")
    Observable<EditionEntity> getEdition(@Field("phone") String phone,@Field("phone_system") String phone_system, @Field("version_code") String version_code);

    @FormUrlEncoded
    @POST("offerapi/Index/vocabularyList")
    Observable<WordEntity> getWord(@Field("asd") int asd);

    /**
     * The vocabularyClassList path is also used by getPracticeWord and getSynonym, so the same
     * server action is parsed into three entity types depending on the method called; getSynonym
     * also adds page and pagesize.
     */
    @FormUrlEncoded
    @POST("offerapi/Index/vocabularyClassList")
    Observable<WordClassEntity> getWordClass(@Field("type") String type,@Field("class_id") String class_id);

    @FormUrlEncoded
    @POST("offerapi/Practice/xiezuoClass")
    Observable<WritingEntity> getWriring(@Field("class_id") String class_id);

    @FormUrlEncoded
    @POST("offerapi/Practice/xiezuoList")
    Observable<WritingListEntity> getWriringList(@Field("class_id") String class_id,@Field("page") int page,@Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/Practice/yueduList")
    Observable<ReadList1Entity> getRead1List(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("offerapi/Practice/yuedutiList")
    Observable<ReadList2Entity> getRead2List(@Field("class_id") String class_id);

    @FormUrlEncoded
    @POST("offerapi/Practice/tingliList")
    Observable<HearingList1Entity> getTinLiList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("offerapi/Practice/tinglitiList")
    Observable<HearingList2Entity> getTinLiList2(@Field("class_id") String class_id);

    @FormUrlEncoded
    @POST("offerapi/Index/vocabularyClassList")
    Observable<PracticeWordEntity> getPracticeWord(@Field("type") String type,@Field("class_id") String class_id);

    @FormUrlEncoded
    @POST("offerapi/Index/wordData")
    Observable<WordDataEntity> getWordData(@Field("type") String type, @Field("class_id") String class_id);


    /**
     * is_done and class_id are strings passed through unchanged, and only a BaseEntity comes back.
     */
    @FormUrlEncoded
    @POST("offerapi/Index/synonymColl")
    Observable<BaseEntity> synonymColl(@Field("is_done") String is_done,@Field("class_id") String class_id);

    @FormUrlEncoded
    @POST("offerapi/Index/vocabularyClassList")
    Observable<SynonymEntity> getSynonym(@Field("type") String type,@Field("class_id") String class_id,@Field("page") int page,@Field("pagesize") int pagesize);

    /**
     * practiceEnd and addNewWord post to different paths but both read AddNewWordEntity.
     */
    @FormUrlEncoded
    @POST("offerapi/Index/practiceEnd")
    Observable<AddNewWordEntity> practiceEnd(@Field("know_number") String know_number,@Field("class_id") String class_id);

    /**
     * The reply is read into ClockInEntity, which carries a nested data block plus a time string.
     */
    @FormUrlEncoded
    @POST("offerapi/user/clockIn")
    Observable<ClockInEntity> clockIn(@Field("title") String title);

    @FormUrlEncoded
    @POST("offerapi/practice/getFollowUp")
    Observable<FollowUpEntity> getFollowUp(@Field("asds") String asds);

    @FormUrlEncoded
    @POST("offerapi/User/praise")
    Observable<BaseEntity> getPraise(@Field("uid") String uid, @Field("praise_id") String praise_id, @Field("type") int type);

    @FormUrlEncoded
    @POST("offerapi/practice/kouyuList")
    Observable<PrecticeKyEntity> getKouyuList(@Field("uid") String uid, @Field("type1") String type1, @Field("type2") String type2, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * Every field, audio_time and is_show included, is a String, so numeric or flag values must be
     * formatted before they are passed.
     */
    @FormUrlEncoded
    @POST("offerapi/practice/addAudio")
    Observable<BaseEntity> addAudio(@Field("uid") String uid, @Field("ti_id") String ti_id, @Field("audio_url") String audio_url, @Field("audio_time") String audio_time, @Field("is_show") String is_show, @Field("type") String type);

    /**
     * Ten string fields go into one body and are matched by position, so swapping two neighbours
     * such as the uk and us pairs still compiles but sends them under the wrong keys.
     */
    @FormUrlEncoded
    @POST("offerapi/Practice/addNewWord")
    Observable<AddNewWordEntity> addNewWord(@Field("new_word") String new_word, @Field("translate") String translate, @Field("url") String url, @Field("type") String type, @Field("is_know") String is_know,
    @Field("word_id") String word_id, @Field("uk_speech") String uk_speech, @Field("uk_phonetic") String uk_phonetic, @Field("us_speech") String us_speech, @Field("us_phonetic") String us_phonetic);

    /**
     * getMyMouthList, getNewMouthList and getUpMouthList all read MouthAnswerListEntity and page
     * the same way; only getUpMouthList adds a type field.
     */
    @FormUrlEncoded
    @POST("offerapi/practice/allAudio")
    Observable<MouthAnswerListEntity> getMyMouthList(@Field("uid") String uid, @Field("ti_id") String ti_id, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/practice/newAudio")
    Observable<MouthAnswerListEntity> getNewMouthList(@Field("uid") String uid, @Field("ti_id") String ti_id, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/practice/cattleAudio")
    Observable<MouthAnswerListEntity> getUpMouthList(@Field("uid") String uid, @Field("ti_id") String ti_id, @Field("type") String type, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * This form leaves out correct_id and the next adds it on the same path; both read
     * CorrectAudioEntity, whose data is a list of audio entries.
     */
    @FormUrlEncoded
    @POST("offerapi/practice/correctAudio")
    Observable<CorrectAudioEntity> correctAudio(@Field("uid") String uid,  @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/practice/correctAudio")
    Observable<CorrectAudioEntity> correctAudio(@Field("uid") String uid, @Field("page") int page, @Field("pagesize") int pagesize, @Field("correct_id") String correct_id);

    /**
     * Same overload pattern as correctAudio: with correct_id here, without it in the next method.
     */
    @FormUrlEncoded
    @POST("offerapi/practice/todayCorrect")
    Observable<TodayCorrectEntity> todayCorrect(@Field("uid") String uid, @Field("correct_id") String correct_id);

    @FormUrlEncoded
    @POST("offerapi/practice/todayCorrect")
    Observable<TodayCorrectEntity> todayCorrect(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("offerapi/practice/allCorrect")
    Observable<AllCorrectEntity> allCorrect(@Field("type") String type,  @Field("uid") String uid, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * The four score fields are plain ints sent as decimal text; nothing here bounds their range.
     */
    @FormUrlEncoded
    @POST("offerapi/practice/praiseAudio")
    Observable<PraiseEntity> getPraiseAudio(@Field("uid") String uid, @Field("audio_id") String audio_id, @Field("fluent_num") int fluent_num,
    @Field("voca_num") int voca_num, @Field("grammar_num") int grammar_num, @Field("pronun_num") int pronun_num);

    @FormUrlEncoded
    @POST("offerapi/practice/addPlayAudioNum")
    Observable<PraiseEntity> addPlayAudioNum(@Field("uid") String uid,@Field("audio_id") String audio_id);

    @FormUrlEncoded
    @POST("offerapi/practice/kouyuTopic")
    Observable<KyDetailedEntity> getKouyuDetailed(@Field("uid") String uid, @Field("ti_id") String ti_id);

    @FormUrlEncoded
    @POST("offerapi/practice/index")
    Observable<PracticeEntity> getPractice(@Field("uid") String uid);

    /**
     * The setGoals path is shared with setAvatar, setUsername and setTime1 to setTime3, and each
     * of those sends only its own single field in the body.
     */
    @FormUrlEncoded
    @POST("offerapi/user/setGoals")
    Observable<BaseEntity> setGoals(@Field("xuaxiang1") String xuaxiang1, @Field("xuaxiang2") String xuaxiang2, @Field("xuaxiang3") String xuaxiang3);

    @FormUrlEncoded
    @POST("offerapi/user/setGoals")
    Observable<BaseEntity> setAvatar(@Field("avatar") String avatar);

    @FormUrlEncoded
    @POST("offerapi/user/myAudio")
    Observable<MyAudioEntity> getMyAudio(@Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/user/mySynonymCollection")
    Observable<MySynonymEntity> getMySynonym(@Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/user/myCoupons")
    Observable<MyCouponsEntity> getMyCoupons(@Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/user/myNewWords")
    Observable<MyPracticeWordEntity> getMyPracticeWordActivity(@Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/course/nav")
    Observable<GetHotEntity> getHot(@Field("phone") long phone);

    @FormUrlEncoded
    @POST("offerapi/user/setGoals")
    Observable<BaseEntity> setUsername(@Field("username") String username);

    /**
     * The two getPart overloads post to different paths and return different types: two arguments
     * reach selectPart and SginPartEntity, four reach highPart and FindPartEntity, so adding
     * paging arguments changes the endpoint, not just the page.
     */
    @FormUrlEncoded
    @POST("offerapi/examination/selectPart")
    Observable<SginPartEntity> getPart(@Field("uid") String uid,@Field("type") int type);

    @FormUrlEncoded
    @POST("offerapi/examination/selectSchool")
    Observable<SchoolEntity> getSchool(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("offerapi/examination/highPart")
    Observable<FindPartEntity> getPart(@Field("uid") String uid, @Field("type") int type, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * Only page is sent, and the reply is read into LeltsLevel.
     */
    @FormUrlEncoded
    @POST("offerapi/Index/lelts_level")
    Observable<LeltsLevel> get15test(@Field("page") int page);

    /**
     * useranswer is a single string, so all answers must be packed into it before the call.
     */
    @FormUrlEncoded
    @POST("offerapi/Index/save_lelts_answer")
    Observable<AddTestEntity> addTest(@Field("useranswer") String useranswer);

    @FormUrlEncoded
    @POST("offerapi/examination/kouyuRecall")
    Observable<MouthListEntity> getMouth(@Field("school_id") String school_id, @Field("uid") String uid, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST("offerapi/examination/getKouyutiIds")
    Observable<GetTiIdEntity> getKouyutiIds(@Field("part_id") String part_id);

    @FormUrlEncoded
    @POST("offerapi/examination/bishiRecall")
    Observable<PenListEntity> getPen(@Field("type") int type, @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * Eleven string fields in positional order; part names and part ids are separate keys, and the
     * school is sent both as school_id and school_name.
     */
    @FormUrlEncoded
    @POST("offerapi/examination/addKouyuRecall")
    Observable<AddNoteEntity> addMemory(@Field("uid") String uid,@Field("exam_time") String exam_time,
    @Field("exam_room") String exam_room,@Field("school_id") String school_id,
    @Field("school_name") String school_name,@Field("part1") String part1,
    @Field("part2") String part2,@Field("part3") String part3,@Field("exam_details") String exam_details,
    @Field("part1_id") String part1_id, @Field("part2_id") String part2_id);

    /**
     * Fourteen positional strings, with section1 to section4, passage1 to passage3, task1 and
     * task2 each as their own key; the reply type is shared with addMemory.
     */
    @FormUrlEncoded
    @POST("offerapi/examination/addBishiRecall")
    Observable<AddNoteEntity> addPen(@Field("uid") String uid,@Field("exam_time") String exam_time,
                                          @Field("type") String type,
                                          @Field("school_id") String school_id,
                                          @Field("school_name") String school_name,@Field("section1") String section1,
                                          @Field("section2") String section2,@Field("section3") String section3,
                                          @Field("section4") String section4, @Field("passage1") String passage1,
                                          @Field("passage2") String passage2, @Field("passage3") String passage3,
                                          @Field("task1") String task1,
                                          @Field("task2") String task2);

    @FormUrlEncoded
    @POST("offerapi/user/setGoals")
    Observable<BaseEntity> setTime1(@Field("is_study_remind") String is_study_remind);

    @FormUrlEncoded
    @POST("offerapi/user/setGoals")
    Observable<BaseEntity> setTime2(@Field("study_remind_time") String study_remind_time);

    @FormUrlEncoded
    @POST("offerapi/user/setGoals")
    Observable<BaseEntity> setTime3(@Field("is_correct_remind") String is_correct_remind);

    /**
     * time is a String, so any date formatting is done before the call.
     */
    @FormUrlEncoded
    @POST("offerapi/Index/examPositionList")
    Observable<QueryRoomEntity> getRoom(@Field("school_id") String school_id, @Field("time") String time,
                                @Field("page") int page, @Field("pagesize") int pagesize);

    /**
     * type is an int here, as in getPraise, while most other type fields in this interface are
     * strings.
     */
    @FormUrlEncoded
    @POST("offerapi/User/report")
    Observable<BaseEntity> reportComment(@Field("uid") String uid,@Field("report_id") String report_id, @Field("content") String content,@Field("type") int type);

}
