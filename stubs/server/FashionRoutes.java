/*
 * Puts each handler under its route name in the server's shared route map when it is constructed,
 * so requests for those names reach these methods through that map. Handlers read and change the
 * seed data and the caller's user state in place. Opening an article raises its click count, a
 * like changes the like count and the user's list together, and a collection add puts the new ids
 * first. List answers are cut by page, and an unknown article, subject or topic id gives code 110
 * with a message. A search with an empty title matches nothing.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer.Answer;
import server.StandInServer.Call;

import static server.StandInServer.fail;
import static server.StandInServer.ids;
import static server.StandInServer.notLoggedIn;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.toInt;

/**
 * Stand-in for the app server's fashion part: fashion types and lists, articles (one table for
 * fashion items and articles), search, subjects, topics (talks), likes and article collections.
 */
class FashionRoutes {

    private final StandInServer s;
    private final Seed seed;

    FashionRoutes(StandInServer s) {
        this.s = s;
        this.seed = s.seed;
        Map<String, StandInServer.Route> r = s.routes;
        r.put("Fashion/GetFashionTypeList", this::types);
        r.put("Fashion/GetFashionListByType", c -> fashionList(c, false));
        r.put("Fashion/GetEssenceFashionList", c -> fashionList(c, true));
        r.put("Article/GetArticleById", this::open);
        r.put("Article/GetNativeArticleById", this::open);
        r.put("Article/GetIndexArticleList", this::indexList);
        r.put("Article/SearchArticleList", this::search);
        r.put("Fashion/UserBookArticles", this::book);
        r.put("RegisteredUser/GetRegisteredUserBookArticle", c -> c.user == null ? notLoggedIn() : ok(shortRows(page(c.user.bookArticles, c))));
        r.put("RegisteredUser/IsThumbsUp", c -> like(c, true));
        r.put("RegisteredUser/NotThumbsUp", c -> like(c, false));
        r.put("Subject/GetSubjectList", this::subjects);
        r.put("Subject/GetSubjectArticleList", this::subjectArticles);
        r.put("Subject/GetSubjectById", this::subject);
        r.put("Talk/GetTalkList", this::talks);
        r.put("Talk/GetTalkArticleList", this::talkArticles);
    }

    private Answer types(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.FashionType t : seed.fashionTypes) {
            rows.add(obj("Id", t.Id, "FashionTypeName", t.FashionTypeName));
        }
        return ok(rows);
    }

    private Answer fashionList(Call c, boolean essence) {
        int type = toInt(c.get("type"), -1);
        List<Seed.Article> list = new ArrayList<>();
        for (Seed.Article a : seed.articles) {
            if (essence ? a.Essence : a.FashionType == type) {
                list.add(a);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Article a : page(list, c)) {
            rows.add(obj("Id", a.Id, "FashionTitle", a.Title, "Introduction", a.Introduction, "BigImage", s.url(a.BigImage),
                    "RightImage", s.url(a.RightImage), "Details", a.Introduction, "Click", a.ClickAmount, "IsTop", a.IsTop ? "1" : "0"));
        }
        return ok(rows);
    }

    /** Opens an article: counts the click, leaves a footprint for a logged-in user. */
    private Answer open(Call c) {
        Seed.Article a = s.article(toInt(c.get("articleid"), -1));
        if (a == null) {
            return fail(110, "文章不存在");
        }
        a.ClickAmount++;
        s.addFoot(c.user, 2, a.Id);
        return ok(obj("Id", a.Id, "Title", a.Title, "Url", s.url("html/article" + a.Id + ".html"), "Image", s.url(a.Image),
                "ShareUrl", s.url("share/article" + a.Id + ".html"), "Content", s.content(a),
                "IsBook", c.user != null && c.user.bookArticles.contains(a.Id) ? 1 : 0,
                "IsThumbsUp", c.user != null && c.user.likes.contains(a.Id) ? 1 : 0,
                "FabulousAmount", a.FabulousAmount, "ClickAmount", a.ClickAmount, "AuthorName", a.AuthorName, "ShowTime", a.ShowTime));
    }

    private Answer indexList(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Article a : page(seed.articles, c)) {
            rows.add(obj("Id", a.Id, "Title", a.Title, "HeadImage", s.url(a.HeadImage), "AuthorName", a.AuthorName,
                    "ShowTime", a.ShowTime, "IndexImage", s.url(a.IndexImage), "ClickAmount", a.ClickAmount,
                    "IsThumbsUp", c.user != null && c.user.likes.contains(a.Id) ? 1 : 0, "FabulousAmount", a.FabulousAmount));
        }
        return ok(rows);
    }

    /** The short article row {Id, Title, Image, ClickAmount} of search, subjects, topics and collections. */
    private List<Map<String, Object>> shortRows(List<Integer> articleIds) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : articleIds) {
            Seed.Article a = s.article(id);
            rows.add(obj("Id", a.Id, "Title", a.Title, "Image", s.url(a.Image), "ClickAmount", a.ClickAmount));
        }
        return rows;
    }

    private Answer search(Call c) {
        String text = c.get("title").toLowerCase();
        List<Integer> found = new ArrayList<>();
        for (Seed.Article a : seed.articles) {
            if (!text.isEmpty() && a.Title.toLowerCase().contains(text)) {
                found.add(a.Id);
            }
        }
        return ok(shortRows(page(found, c)));
    }

    /** id "3" or "3,7"; type "1" add, "0" remove. */
    private Answer book(Call c) {
        if (c.user == null) {
            return notLoggedIn();
        }
        List<Integer> list = ids(c.get("id"));
        for (int id : list) {
            if (s.article(id) == null) {
                return fail(110, "文章不存在");
            }
        }
        boolean add = c.get("type").equals("1");
        for (Integer id : list) {
            c.user.bookArticles.remove(id);
            if (add) {
                c.user.bookArticles.add(0, id);
            }
        }
        return ok(add ? "收藏成功" : "取消收藏成功", null);
    }

    /** The article id comes as `id` (or `articleid`). A repeated like or unlike changes nothing. */
    private Answer like(Call c, boolean like) {
        if (c.user == null) {
            return notLoggedIn();
        }
        Seed.Article a = s.article(toInt(c.get("id").isEmpty() ? c.get("articleid") : c.get("id"), -1));
        if (a == null) {
            return fail(110, "文章不存在");
        }
        Integer id = a.Id;
        if (like && !c.user.likes.contains(id)) {
            c.user.likes.add(0, id);
            a.FabulousAmount++;
        } else if (!like && c.user.likes.remove(id)) {
            a.FabulousAmount = Math.max(0, a.FabulousAmount - 1);
        }
        return ok(like ? "点赞成功" : "取消点赞成功", null);
    }

    private Seed.Subject subjectById(Call c) {
        for (Seed.Subject sub : seed.subjects) {
            if (sub.Id == toInt(c.get("id"), -1)) {
                return sub;
            }
        }
        return null;
    }

    private Answer subjects(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Subject sub : seed.subjects) {
            rows.add(obj("Id", sub.Id, "SubjectName", sub.SubjectName, "Icon", s.url(sub.Icon), "BigIcon", s.url(sub.BigIcon)));
        }
        return ok(rows);
    }

    private Answer subjectArticles(Call c) {
        Seed.Subject sub = subjectById(c);
        if (sub == null) {
            return fail(110, "专题不存在");
        }
        return ok(obj("Count", sub.Articles.size(), "List", shortRows(page(sub.Articles, c))));
    }

    private Answer subject(Call c) {
        Seed.Subject sub = subjectById(c);
        if (sub == null) {
            return fail(110, "专题不存在");
        }
        return ok(obj("Id", sub.Id, "SubjectName", sub.SubjectName, "Icon", s.url(sub.Icon), "BigIcon", s.url(sub.BigIcon)));
    }

    private Answer talks(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Talk t : page(seed.talks, c)) {
            rows.add(obj("Id", t.Id, "TalkName", t.TalkName, "TalkDescribe", t.TalkDescribe, "Image", s.url(t.Image),
                    "BigImage", s.url(t.BigImage)));
        }
        return ok(rows);
    }

    private Answer talkArticles(Call c) {
        for (Seed.Talk t : seed.talks) {
            if (t.Id == toInt(c.get("id"), -1)) {
                return ok(shortRows(page(t.Articles, c)));
            }
        }
        return fail(110, "话题不存在");
    }
}
