// Part of the stand-in for the app's remote API server: login codes, tokens, profile, clock-in, config.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.text.SimpleDateFormat;
import java.util.Date;

import static server.Json.o;

final class AccountRoutes {

    private static final long SMS_TTL = 300;

    private AccountRoutes() {
    }

    static void register(ApiServer s) {
        s.api("Login/sendSms", '-', false, AccountRoutes::sendSms);
        s.api("Login/findPwd", '-', false, AccountRoutes::findPwd);
        s.api("login/index", 'O', false, AccountRoutes::login);
        // a failure carries no data: the screens keep their header when data is null
        s.api("user/selectInfo", '-', true, c -> userData(c, c.user));
        s.api("user/setGoals", '-', true, AccountRoutes::setGoals);
        s.api("user/clockIn", 'O', true, AccountRoutes::clockIn);
        s.api("version/getVersionInfo", 'O', false, AccountRoutes::edition);
    }

    private static boolean validPhone(String phone) {
        return phone.matches("\\d{5,15}");
    }

    private static Object sendSms(Call c) {
        String phone = c.str("phone");
        if (!validPhone(phone)) return Call.Reply.fail(400, "手机号格式不正确");
        int type = c.num("type");
        if (type == 2 && c.st.userByPhone(phone) == null) return Call.Reply.fail(400, "手机号未注册");
        State.Sms sms = new State.Sms();
        sms.code = String.valueOf(100000 + c.st.random.nextInt(900000));
        sms.expires = c.now + SMS_TTL;
        sms.type = type;
        c.st.sms.put(phone, sms);
        System.out.println("[api-server] sms code for " + phone + ": " + sms.code);
        return new Call.Reply(200, "验证码已发送", null);
    }

    /** Checks the code the server issued to this phone; it stays valid until it logs in or sets a password. */
    private static boolean codeOk(Call c, String phone) {
        State.Sms sms = c.st.sms.get(phone);
        return sms != null && !sms.used && sms.expires >= c.now && sms.code.equals(c.str("code"));
    }

    private static Object findPwd(Call c) {
        String phone = c.str("phone");
        if (!codeOk(c, phone)) return Call.Reply.fail(400, "验证码错误或已过期");
        if (!c.has("password")) return new Call.Reply(200, "验证成功", null);
        State.User u = c.st.userByPhone(phone);
        if (u == null) return Call.Reply.fail(400, "手机号未注册");
        String pw = c.str("password");
        if (pw.length() < 6) return Call.Reply.fail(400, "密码至少6位");
        setPassword(c, u, pw);
        c.st.sms.get(phone).used = true;
        return new Call.Reply(200, "密码已重置", null);
    }

    private static void setPassword(Call c, State.User u, String pw) {
        u.salt = c.st.hex(8);
        u.pwHash = State.sha256(u.salt + pw);
    }

    private static Object login(Call c) {
        String phone = c.str("phone");
        State.User u = c.st.userByPhone(phone);
        if (c.has("password")) {
            if (u == null) return Call.Reply.fail(400, "手机号未注册");
            if (u.pwHash.isEmpty()) return Call.Reply.fail(400, "请使用验证码登录");
            if (!u.pwHash.equals(State.sha256(u.salt + c.str("password")))) return Call.Reply.fail(400, "密码错误");
        } else {
            if (!codeOk(c, phone)) return Call.Reply.fail(400, "验证码错误或已过期");
            c.st.sms.get(phone).used = true;
            if (u == null) u = register(c, phone);
        }
        c.st.tokens.remove(u.token);
        u.token = c.st.hex(16);
        u.usersig = State.sha256(u.uid + ":" + u.token);
        c.st.tokens.put(u.token, u.uid);
        return o("uid", u.uid, "remember_token", u.token, "usersig", u.usersig,
                "username", u.username, "avatar", u.avatar, "phone", u.phone);
    }

    private static State.User register(Call c, String phone) {
        State.User u = new State.User();
        u.uid = c.st.next("user");
        u.phone = phone;
        u.username = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.avatar = c.base + "files/media/image.png";
        u.created = c.now;
        c.st.users.put(u.uid, u);
        return u;
    }

    private static int streak(State.User u, LocalDate today) {
        Set<LocalDate> days = new HashSet<>();
        for (long t : u.clockIns) days.add(Call.day(t));
        LocalDate d = days.contains(today) ? today : today.minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private static boolean clockedToday(State.User u, LocalDate today) {
        for (long t : u.clockIns) if (Call.day(t).equals(today)) return true;
        return false;
    }

    /** The profile (UserEntity.DataBean); ClockInEntity.DataBean reads the same names. */
    static Map<String, Object> userData(Call c, State.User u) {
        LocalDate today = c.today();
        int streak = streak(u, today);
        List<Object> record = new ArrayList<>();
        for (long t : u.clockIns) {
            LocalDate d = Call.day(t);
            if (d.getYear() == today.getYear() && d.getMonth() == today.getMonth()) record.add(o("create_time", (int) t));
        }
        List<String> sentences = Json.strings(c.seed.config, "sentences");
        String sentence = sentences.isEmpty() ? "" : sentences.get((int) (today.toEpochDay() % sentences.size()));
        return o("uid", u.uid, "avatar", u.avatar, "username", u.username, "remember_token", u.token,
                "usersig", u.usersig, "phone", u.phone, "study_remind_time", u.remindTime,
                "continuous_clock_in_num", streak, "cumulative_clock_in_num", u.clockIns.size(),
                "prize", Json.s(c.seed.config, "prize"), "is_study_remind", u.studyRemind,
                "is_liwu", streak >= 3 ? 1 : 0, "is_correct_remind", u.correctRemind,
                "is_clock_in", clockedToday(u, today) ? 1 : 0, "is_clock_in_three", streak >= 3 ? 1 : 0,
                "is_lelts_level", u.level == null ? 0 : 1, "correct_num", SpeakingRoutes.correctionsLeft(c, u),
                "xuaxiang1", u.xuaxiang1, "xuaxiang2", u.xuaxiang2, "xuaxiang3", u.xuaxiang3,
                "word", Json.join(WordRoutes.newWordTitles(c, u), ","), "sentences", sentence, "record", record);
    }

    private static Object setGoals(Call c) {
        State.User u = c.user;
        if (c.has("username") && c.str("username").isEmpty()) return Call.Reply.fail(400, "昵称不能为空");
        if (c.has("xuaxiang1")) u.xuaxiang1 = c.str("xuaxiang1");
        if (c.has("xuaxiang2")) u.xuaxiang2 = c.str("xuaxiang2");
        if (c.has("xuaxiang3")) u.xuaxiang3 = c.str("xuaxiang3");
        if (c.has("avatar")) u.avatar = c.str("avatar");
        if (c.has("username")) u.username = c.str("username");
        if (c.has("is_study_remind")) u.studyRemind = c.num("is_study_remind");
        if (c.has("is_correct_remind")) u.correctRemind = c.num("is_correct_remind");
        if (c.has("study_remind_time")) u.remindTime = clock(c.str("study_remind_time"));
        return new Call.Reply(200, "保存成功", null);
    }

    /** The app sends the reminder time as seconds of "H:mm" on the epoch day in the device's zone; shown back as "HH:mm". */
    private static String clock(String value) {
        if (!value.matches("-?\\d+")) return value;
        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
        fmt.setTimeZone(TimeZone.getDefault());
        return fmt.format(new Date(Long.parseLong(value) * 1000));
    }

    private static Object clockIn(Call c) {
        State.User u = c.user;
        LocalDate today = c.today();
        boolean again = clockedToday(u, today);
        if (!again) u.clockIns.add(c.now);
        Map<String, Object> data = userData(c, u);
        int streak = (Integer) data.get("continuous_clock_in_num");
        data.put("is_liwu", !again && streak == 3 ? "1" : "0");
        return new Call.Reply(again ? 201 : 200, again ? "今天已经打过卡了" : "打卡成功", data);
    }

    /**
     * EditionEntity.DataBean: the seed config, which names the latest release (version_code). A
     * caller on an older build is offered it: update_type 3 (forced) below min_version_code, else 2.
     */
    private static Object edition(Call c) {
        JsonObject e = c.seed.config.getAsJsonObject("edition").deepCopy();
        int caller = Call.toInt(c.str("version_code"), 0);
        boolean old = caller < Json.n(e, "version_code");
        boolean forced = caller < Json.n(e, "min_version_code");
        e.addProperty("has_new_version", old ? 1 : 0);
        e.addProperty("force_update", forced ? 1 : 0);
        e.addProperty("update_type", forced ? 3 : old ? 2 : 1);
        JsonArray dates = new JsonArray();
        for (String d : ExamRoutes.positionDates(c)) dates.add(new JsonPrimitive(d));
        e.add("exam_position_time", dates);
        return e;
    }
}
