/*
 * Registers handlers on the route table of the shared server object, each turning a Call into an
 * Answer, and keeps account state in memory: issued codes per phone and type, third-party
 * nicknames, feedback, and counters for new user ids and avatar upload paths. A code is six digits
 * and lives ten minutes. checkCode removes a code when it matches, or when it has expired, so each
 * SMS login, phone binding or password change needs its own prior sendCode with the same phone and
 * type: "2" for login and binding, "3" for password change. Handlers that need a session answer
 * notLoggedIn when the call has no user. Users, uploads, seed data and store helpers live on the
 * shared server object.
 */
package server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import server.StandInServer.Answer;
import server.StandInServer.Call;
import server.StandInServer.Foot;
import server.StandInServer.Msg;
import server.StandInServer.User;

import static server.StandInServer.fail;
import static server.StandInServer.ids;
import static server.StandInServer.notLoggedIn;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;

/**
 * Stand-in for the app server's account part: verification codes (the log line is the SMS),
 * SMS and password login, password reset, third-party login and phone binding, profile,
 * feedback, version check, messages and footprints.
 */
class UserRoutes {

    private static final long CODE_LIFE_MS = 10 * 60 * 1000;

    private final StandInServer s;
    private final Random random = new Random();
    /** "phone|type" -> {code, expiry millis}. */
    private final Map<String, String[]> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    /** "type:ouid" -> nickname given to OtherLogin, used if binding creates the account. */
    private final Map<String, String> nicknames = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int nextUser = 100001;
    private int nextUpload = 1;

    UserRoutes(StandInServer s) {
        this.s = s;
        Map<String, StandInServer.Route> r = s.routes;
        r.put("RegisteredUser/GetPhoneVerificationCode", this::sendCode);
        r.put("RegisteredUser/PhoneUserLogin", this::quickLogin);
        r.put("RegisteredUser/UserNameLogin", this::login);
        r.put("RegisteredUser/UpdatePassWordByPhone", this::changePassword);
        r.put("RegisteredUser/VerPhone", c -> byPhone(c.get("mobile")) != null ? ok("该手机号已注册", null) : fail(109, "该手机号未注册"));
        r.put("RegisteredUser/OtherLogin", this::otherLogin);
        r.put("RegisteredUser/OtherLoginSetPhone", this::bindPhone);
        r.put("RegisteredUser/UpdateRegisteredUserData", this::updateUser);
        r.put("RegisteredUser/UpdateRegisteredUserName", this::rename);
        r.put("RegisteredUser/UserFeedback", this::feedback);
        r.put("Version/CheckVersion", this::checkVersion);
        r.put("Station/GetStationListByUID", this::messages);
        r.put("Station/RemoveStationByUID", this::removeMessages);
        r.put("Station/UnreadStation", this::unread);
        r.put("Search/GetUserFootPrintList", this::footprints);
        r.put("Search/RemoveUserFootPrint", this::removeFootprints);
    }

    // ---- accounts ----

    private User byPhone(String phone) {
        for (User u : s.users.values()) {
            if (u.Phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private User newUser(String phone, String name) {
        User u = new User();
        u.UID = "U" + nextUser;
        u.EquipmentId = "E" + nextUser++;
        u.Phone = phone;
        u.UserName = name.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : name;
        for (Seed.Message m : s.seed.messages) {
            Msg msg = new Msg();
            msg.m = m;
            u.msgs.add(0, msg);
        }
        s.users.put(u.UID, u);
        return u;
    }

    Map<String, Object> userJson(User u) {
        return obj("Status", u.Status, "IsPassWord", u.IsPassWord, "EquipmentId", u.EquipmentId, "UID", u.UID,
                "HeadPortrait", s.url(u.HeadPortrait), "Sex", u.Sex, "Birthday", u.Birthday, "UserName", u.UserName,
                "Phone", u.Phone, "UpdateStatus", u.UpdateStatus);
    }

    /** type "2" login/bind, "3" password reset/set (the phone must be registered). */
    private Answer sendCode(Call c) {
        String phone = c.get("mobile");
        if (!phone.matches("1\\d{10}")) {
            return fail(104, "手机号码格式不正确");
        }
        if (c.get("type").equals("3") && byPhone(phone) == null) {
            return fail(109, "账号不存在");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + c.get("type"), new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MS)});
        lastCodes.put(phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    /** Null when the code matches (it is then used up), else the error answer. */
    private Answer checkCode(String phone, String type, String code) {
        String[] sent = codes.get(phone + "|" + type);
        if (sent == null || !sent[0].equals(code)) {
            return fail(105, "验证码错误");
        }
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            codes.remove(phone + "|" + type);
            return fail(106, "验证码已过期");
        }
        codes.remove(phone + "|" + type);
        return null;
    }

    /** SMS login; a new phone gets an account. */
    private Answer quickLogin(Call c) {
        Answer bad = checkCode(c.get("mobile"), "2", c.get("vcode"));
        if (bad != null) {
            return bad;
        }
        User u = byPhone(c.get("mobile"));
        return ok("登录成功", userJson(u != null ? u : newUser(c.get("mobile"), "")));
    }

    private Answer login(Call c) {
        User u = byPhone(c.get("mobile"));
        if (u == null) {
            return fail(109, "账号不存在");
        }
        if (u.IsPassWord == 0) {
            return fail(107, "该账号未设置密码，请使用验证码登录");
        }
        if (!u.Password.equals(c.get("password"))) {
            return fail(107, "密码错误");
        }
        return ok("登录成功", userJson(u));
    }

    private Answer changePassword(Call c) {
        User u = byPhone(c.get("mobile"));
        if (u == null) {
            return fail(109, "账号不存在");
        }
        Answer bad = checkCode(c.get("mobile"), "3", c.get("vcode"));
        if (bad != null) {
            return bad;
        }
        if (c.get("password").isEmpty()) {
            return fail(104, "密码不能为空");
        }
        u.Password = c.get("password");
        u.IsPassWord = 1;
        return ok("修改密码成功", null);
    }

    private Answer otherLogin(Call c) {
        if (c.get("ouid").isEmpty()) {
            return fail(104, "参数错误");
        }
        String key = c.get("type") + ":" + c.get("ouid");
        for (User u : s.users.values()) {
            if (u.bound.contains(key)) {
                return ok("", obj("Result", 1, "HeadPortrait", s.url(u.HeadPortrait), "data", userJson(u)));
            }
        }
        nicknames.put(key, c.get("nickname"));
        return ok("", obj("Result", 0, "HeadPortrait", c.get("headportrait")));
    }

    /** Binds the third-party id to the phone's account, making the account if the phone is new. */
    private Answer bindPhone(Call c) {
        if (c.get("ouid").isEmpty()) {
            return fail(104, "参数错误");
        }
        Answer bad = checkCode(c.get("mobile"), "2", c.get("vcode"));
        if (bad != null) {
            return bad;
        }
        String key = c.get("type") + ":" + c.get("ouid");
        User u = byPhone(c.get("mobile"));
        if (u == null) {
            u = newUser(c.get("mobile"), nicknames.getOrDefault(key, ""));
            if (c.get("headportrait").startsWith("http")) {
                u.HeadPortrait = c.get("headportrait");
            }
        }
        for (User other : s.users.values()) {
            other.bound.remove(key);
        }
        u.bound.add(key);
        return ok("绑定成功", userJson(u));
    }

    /** Sex, birthday and name; with type "0" also the avatar, sent as Base64 image bytes. */
    private Answer updateUser(Call c) {
        User u = c.user;
        if (u == null) {
            return notLoggedIn();
        }
        String name = c.get("username");
        if (!name.isEmpty() && !name.equals(u.UserName) && u.Status == 1) {
            return fail(111, "抱歉，你已修改过名称不可再次修改！");
        }
        if (c.get("type").equals("0") && !c.get("headportrait").isEmpty() && !c.get("headportrait").startsWith("http")) {
            try {
                String path = "img/avatar/" + u.UID + "-" + nextUpload++ + ".jpg";
                s.uploads.put(path, Base64.getMimeDecoder().decode(c.get("headportrait")));
                u.HeadPortrait = path;
            } catch (IllegalArgumentException e) {
                return fail(104, "头像数据无效");
            }
        }
        String sex = c.get("sex");
        if (sex.equals("-1") || sex.equals("0") || sex.equals("1")) {
            u.Sex = Integer.parseInt(sex);
        }
        String birthday = c.get("birthday");
        if (birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            u.Birthday = birthday + " 00:00:00";
        } else if (birthday.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            u.Birthday = birthday;
        }
        if (!name.isEmpty() && !name.equals(u.UserName)) {
            u.UserName = name;
            u.Status = 1;
        }
        return ok("保存成功", userJson(u));
    }

    /** The name can be changed once (Status becomes 1). */
    private Answer rename(Call c) {
        User u = c.user;
        if (u == null) {
            return notLoggedIn();
        }
        if (c.get("username").isEmpty()) {
            return fail(104, "用户名不能为空");
        }
        if (u.Status == 1) {
            return fail(111, "抱歉，你已修改过名称不可再次修改！");
        }
        u.UserName = c.get("username");
        u.Status = 1;
        return ok("修改成功", userJson(u));
    }

    private Answer feedback(Call c) {
        if (c.get("content").isEmpty()) {
            return fail(104, "未输入任何内容");
        }
        feedback.add(obj("UID", c.get("u_token"), "content", c.get("content"), "email", c.get("email"), "mobile", c.get("mobile")));
        return ok("感谢您的反馈", null);
    }

    /** 200 with the record only when it is newer than the form's version, else 201. */
    private Answer checkVersion(Call c) {
        Seed.Version v = s.seed.version;
        if (!newer(v.Version, c.get("version"))) {
            return fail(201, "已经是最新版本");
        }
        return ok("发现新的版本", obj("Version", v.Version, "DownloadAddress", s.url(v.DownloadAddress),
                "ContentDescription", v.ContentDescription));
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? StandInServer.toInt(x[i], 0) : 0;
            int q = i < y.length ? StandInServer.toInt(y[i], 0) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    // ---- messages ----

    /** Newest first; the rows listed are read afterwards. */
    private Answer messages(Call c) {
        if (c.user == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Msg msg : page(c.user.msgs, c)) {
            rows.add(obj("Id", msg.m.Id, "Title", msg.m.Title, "Content", msg.m.Content, "Url", s.url(msg.m.Url),
                    "CreateTime", msg.m.CreateTime, "IsRead", msg.read ? 1 : 0));
            msg.read = true;
        }
        return ok(rows);
    }

    private Answer removeMessages(Call c) {
        if (c.user == null) {
            return notLoggedIn();
        }
        List<Integer> list = ids(c.get("id"));
        if (!c.user.msgs.removeIf(msg -> list.contains(msg.m.Id))) {
            return fail(110, "消息不存在");
        }
        return ok("删除成功", null);
    }

    private Answer unread(Call c) {
        if (c.user == null) {
            return notLoggedIn();
        }
        int n = 0;
        for (Msg msg : c.user.msgs) {
            n += msg.read ? 0 : 1;
        }
        return ok(n);
    }

    // ---- footprints ----

    /** A page of footprints, newest first, grouped by day. */
    private Answer footprints(Call c) {
        if (c.user == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> days = new ArrayList<>();
        List<Map<String, Object>> rows = null;
        String day = null;
        for (Foot f : page(c.user.foots, c)) {
            if (!f.time.format(StandInServer.DAY).equals(day)) {
                day = f.time.format(StandInServer.DAY);
                rows = new ArrayList<>();
                days.add(obj("CreateTime", day, "FootPrintList", rows));
            }
            Map<String, Object> row = obj("Id", f.Id, "Type", f.Type, "FootId", f.FootId, "CreateTime", f.time.format(StandInServer.TIME));
            if (f.Type == 1) {
                Seed.Store st = s.store(f.FootId);
                Map<String, Object> sd = s.stores.storeData(st, c, false, false);
                row.putAll(obj("BrowseName", st.StoreName, "BrowseImage", s.url(st.images.get(0)), "BrowseClick", st.RealClickAmount,
                        "Details", st.StreetName, "BrowseTime", st.BusinessHours, "RangeMeter", sd.get("RangeMeter"),
                        "StoreLongitude", st.StoreLongitude, "StoreLatitude", st.StoreLatitude, "ActivityListData", s.stores.activities(st)));
            } else {
                Seed.Article a = s.article(f.FootId);
                row.putAll(obj("BrowseName", a.Title, "BrowseImage", s.url(a.Image), "BrowseClick", a.ClickAmount));
            }
            rows.add(row);
        }
        return ok(days);
    }

    /** id "11" or "11,12" (footprint row ids). */
    private Answer removeFootprints(Call c) {
        if (c.user == null) {
            return notLoggedIn();
        }
        List<Integer> list = ids(c.get("id"));
        if (!c.user.foots.removeIf(f -> list.contains(f.Id))) {
            return fail(110, "足迹不存在");
        }
        return ok("删除成功", null);
    }
}
