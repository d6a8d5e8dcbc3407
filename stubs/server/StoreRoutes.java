package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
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
import static server.StandInServer.toDouble;
import static server.StandInServer.toInt;

/**
 * Stand-in for the app server's store part: store lists, details and search, brands and prices,
 * cities and districts, weather, trip times, search and place histories, store collections.
 */
class StoreRoutes {

    private final StandInServer s;
    private final Seed seed;
    /** Store search and place histories by uniquecode. Rows {id, type, text}, newest first. */
    private final Map<String, List<Map<String, Object>>> storeHistory = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> placeHistory = new HashMap<>();

    StoreRoutes(StandInServer s) {
        this.s = s;
        this.seed = s.seed;
        Map<String, StandInServer.Route> r = s.routes;
        r.put("GoldStore/GetIndexGoldStoreList", c -> ok(page(items(placed(c, false), c), c)));
        r.put("GoldStore/GetGoldStoreListByPosition", c -> ok(page(items(placed(c, false), c), c)));
        r.put("GoldStore/GetDiscountGoldStoreList", c -> ok(page(items(placed(c, true), c), c)));
        r.put("GoldStore/GetGoldStoreDetail", this::detail);
        r.put("GoldStore/GetNearGoldStoreList", this::near);
        r.put("GoldStore/GetGoldStoreListByContent", this::byContent);
        r.put("GoldStore/GetTripTime", this::tripTime);
        r.put("RegisteredUser/UserBookStore", this::bookStore);
        r.put("RegisteredUser/GetRegisteredUserBookStore", this::bookedStores);
        r.put("Brand/GetBrandBillboard", this::billboard);
        r.put("Brand/GetBrandList", this::brandList);
        r.put("Brand/GetProductPriceByBrand", this::brandQuote);
        r.put("Brand/GetBrandPrice", this::metals);
        r.put("Search/GetIndexHeatWords", this::hotWords);
        r.put("Weather/GetWeather", this::weather);
        r.put("Search/GetHistoricalRecordByStoreOrBrand", c -> ok(history(storeHistory, c.get("uniquecode"))));
        r.put("Search/EmptyHistoricalRecord", this::emptyHistory);
        r.put("Search/SetHistoricalRecordByPosition", this::savePlace);
        r.put("Search/GetHistoricalRecordByPosition", c -> ok(history(placeHistory, c.get("uniquecode"))));
        r.put("PositionSearch/CityPositioByNameOrPinyin", this::searchCity);
        r.put("City/GetAllCity", c -> ok(cities(false)));
        r.put("City/GetHotNineCity", c -> ok(cities(true)));
        r.put("Search/GetAreaListByCity", this::districts);
    }

    // ---- stores ----

    /** Same place name, allowing a missing 省/市/区/县 suffix. */
    private static boolean samePlace(String want, String have) {
        return want.isEmpty() || want.equals(have) || strip(want).equals(strip(have));
    }

    private static String strip(String name) {
        return name.replaceAll("[省市区县]$", "");
    }

    /** Stores in the form's provinces/city/area (each when given), nearest first when lng/lat parse. */
    private List<Seed.Store> placed(Call c, boolean discountOnly) {
        List<Seed.Store> list = new ArrayList<>();
        for (Seed.Store st : seed.stores) {
            if (samePlace(c.get("provinces"), st.province) && samePlace(c.get("city"), st.city)
                    && samePlace(c.get("area"), st.district) && (!discountOnly || !st.activities.isEmpty())) {
                list.add(st);
            }
        }
        return nearestFirst(list, c);
    }

    private List<Seed.Store> nearestFirst(List<Seed.Store> list, Call c) {
        Double lng = toDouble(c.get("lng"));
        Double lat = toDouble(c.get("lat"));
        if (lng != null && lat != null) {
            list.sort(Comparator.comparingDouble(st -> StandInServer.meters(lat, lng,
                    Double.parseDouble(st.StoreLatitude), Double.parseDouble(st.StoreLongitude))));
        }
        return list;
    }

    private static String range(Seed.Store st, Call c) {
        Double lng = toDouble(c.get("lng"));
        Double lat = toDouble(c.get("lat"));
        if (lng == null || lat == null) {
            return "";
        }
        double m = StandInServer.meters(lat, lng, Double.parseDouble(st.StoreLatitude), Double.parseDouble(st.StoreLongitude));
        return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    private String images(Seed.Store st) {
        StringBuilder sb = new StringBuilder();
        for (String img : st.images) {
            sb.append(sb.length() > 0 ? ";" : "").append(s.url(img));
        }
        return sb.toString();
    }

    /** The store object: flat (nearby rows) without IsBook, or with it and, for details, the prices and share URL. */
    Map<String, Object> storeData(Seed.Store st, Call c, boolean withBook, boolean details) {
        Map<String, Object> m = obj("id", st.id, "StoreName", st.StoreName, "StreetName", st.StreetName,
                "StorePhone", st.StorePhone, "BusinessHours", st.BusinessHours, "StoreLongitude", st.StoreLongitude,
                "StoreLatitude", st.StoreLatitude, "StoreImage", images(st), "RealClickAmount", String.valueOf(st.RealClickAmount),
                "RangeMeter", range(st, c));
        if (withBook) {
            m.put("IsBook", c.user != null && c.user.bookStores.contains(st.id) ? 1 : 0);
        }
        if (details) {
            m.put("GoldPrice", seed.metals.get(1).NewPrice);
            m.put("InGoldPrice", seed.internationalGoldPrice);
            m.put("ShareUrl", s.url("share/store" + st.id + ".html"));
        }
        return m;
    }

    List<Map<String, Object>> activities(Seed.Store st) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Seed.Activity a : st.activities) {
            list.add(obj("GoldStoreId", st.id, "ActivityId", a.ActivityId, "ActivityTheme", a.ActivityTheme,
                    "ActivityTitle", a.ActivityTitle, "IconImage", s.url(a.IconImage), "StartTime", a.StartTime,
                    "EndTime", a.EndTime, "ActivityTime", a.ActivityTime, "ClickAmount", a.ClickAmount));
        }
        return list;
    }

    private List<Map<String, Object>> items(List<Seed.Store> list, Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Store st : list) {
            rows.add(obj("StoreData", storeData(st, c, true, false), "ActivityListData", activities(st)));
        }
        return rows;
    }

    /** type "2": one store (counts a click, leaves a footprint); type "1": the stores of a brand, paged. */
    private Answer detail(Call c) {
        int id = toInt(c.get("id"), -1);
        boolean fromSearch = !c.get("times").isEmpty() && !c.get("uniquecode").isEmpty();
        if (c.get("type").equals("2")) {
            Seed.Store st = s.store(id);
            if (st == null) {
                return fail(110, "门店不存在");
            }
            st.RealClickAmount++;
            s.addFoot(c.user, 1, st.id);
            if (fromSearch) {
                remember(storeHistory, c.get("uniquecode"), obj("id", String.valueOf(st.id), "type", "2", "text", st.StoreName));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(obj("StoreData", storeData(st, c, true, true), "ActivityListData", activities(st)));
            return ok(rows);
        }
        if (c.get("type").equals("1")) {
            Seed.Brand brand = brand(id);
            if (brand == null) {
                return fail(110, "品牌不存在");
            }
            if (fromSearch) {
                remember(storeHistory, c.get("uniquecode"), obj("id", String.valueOf(brand.id), "type", "1", "text", brand.BrandName));
            }
            List<Seed.Store> list = new ArrayList<>();
            for (Seed.Store st : placed(c, false)) {
                if (st.BrandId == brand.id) {
                    list.add(st);
                }
            }
            return ok(page(items(list, c), c));
        }
        return fail(104, "参数错误");
    }

    /** Other stores in the same city as store `id`, nearest to lng/lat first. */
    private Answer near(Call c) {
        Seed.Store st = s.store(toInt(c.get("id"), -1));
        if (st == null) {
            return fail(110, "门店不存在");
        }
        List<Seed.Store> list = new ArrayList<>();
        for (Seed.Store other : seed.stores) {
            if (other != st && other.city.equals(st.city)) {
                list.add(other);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Store other : page(nearestFirst(list, c), c)) {
            rows.add(storeData(other, c, false, false));
        }
        return ok(rows);
    }

    /** Brands ("1") and stores ("2") whose names contain the text. */
    private Answer byContent(Call c) {
        String text = c.get("content").toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        if (text.isEmpty()) {
            return ok(rows);
        }
        for (Seed.Brand b : seed.brands) {
            if (b.BrandName.toLowerCase().contains(text)) {
                rows.add(obj("id", String.valueOf(b.id), "type", "1", "text", b.BrandName));
            }
        }
        for (Seed.Store st : seed.stores) {
            if (st.StoreName.toLowerCase().contains(text)) {
                rows.add(obj("id", String.valueOf(st.id), "type", "2", "text", st.StoreName));
            }
        }
        return ok(rows);
    }

    /** Straight-line distance over 40 (driving), 20 (transit) and 5 (walking) km/h. */
    private Answer tripTime(Call c) {
        Double lng = toDouble(c.get("lng")), lat = toDouble(c.get("lat"));
        Double slng = toDouble(c.get("slng")), slat = toDouble(c.get("slat"));
        if (lng == null || lat == null || slng == null || slat == null) {
            return fail(104, "参数错误");
        }
        double km = StandInServer.meters(lat, lng, slat, slng) / 1000;
        return ok(obj("drivingtime", duration(km / 40), "transittime", duration(km / 20), "walktime", duration(km / 5)));
    }

    private static String duration(double hours) {
        long min = Math.max(1, (long) Math.ceil(hours * 60));
        if (min < 60) {
            return min + "分钟";
        }
        return min / 60 + "小时" + (min % 60 == 0 ? "" : min % 60 + "分钟");
    }

    private Answer bookStore(Call c) {
        if (c.user == null) {
            return notLoggedIn();
        }
        List<Integer> list = ids(c.get("id"));
        for (int id : list) {
            if (s.store(id) == null) {
                return fail(110, "门店不存在");
            }
        }
        boolean add = c.get("type").equals("1");
        for (Integer id : list) {
            c.user.bookStores.remove(id);
            if (add) {
                c.user.bookStores.add(0, id);
            }
        }
        return ok(add ? "收藏成功" : "取消收藏成功", null);
    }

    private Answer bookedStores(Call c) {
        if (c.user == null) {
            return notLoggedIn();
        }
        List<Seed.Store> list = new ArrayList<>();
        for (int id : c.user.bookStores) {
            list.add(s.store(id));
        }
        return ok(page(items(list, c), c));
    }

    // ---- brands, prices, weather ----

    Seed.Brand brand(int id) {
        for (Seed.Brand b : seed.brands) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    /** type "1" home banner, "2" hot brands; another type has no entries. */
    private Answer billboard(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Seed.Banner> list = seed.billboards.get(c.get("type"));
        if (list != null) {
            for (Seed.Banner b : list) {
                rows.add(obj("BannerImage", s.url(b.BannerImage), "BrandId", b.BrandId, "H5Url", s.url(b.H5Url)));
            }
        }
        return ok(rows);
    }

    private Answer brandList(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Brand b : page(seed.brands, c)) {
            rows.add(obj("id", b.id, "BrandName", b.BrandName, "LogoAPP", s.url(b.LogoAPP)));
        }
        return ok(rows);
    }

    private Answer brandQuote(Call c) {
        Seed.Brand b = brand(toInt(c.get("id"), -1));
        if (b == null) {
            return fail(110, "品牌不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Product p : page(b.products, c)) {
            rows.add(obj("ProductName", p.ProductName, "Ctime", p.Ctime, "Price", p.Price));
        }
        return ok(rows);
    }

    private Answer metals(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.Metal m : seed.metals) {
            rows.add(obj("Name", m.Name, "NewPrice", m.NewPrice, "Floatprice", m.Floatprice, "PriceChangeRatio", m.PriceChangeRatio));
        }
        return ok(rows);
    }

    private Answer hotWords(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : seed.hotWords) {
            rows.add(obj("BrandName", brand(id).BrandName, "BrandId", String.valueOf(id)));
        }
        return ok(rows);
    }

    /** By city name, or a district's city by the district's name; a place without weather data fails. */
    private Answer weather(Call c) {
        String name = c.get("cityName");
        Seed.City city = null;
        for (Seed.City ct : seed.cities) {
            if (!name.isEmpty() && samePlace(name, ct.city)) {
                city = ct;
            }
        }
        for (Seed.District d : seed.districts) {
            if (city == null && !name.isEmpty() && samePlace(name, d.district)) {
                city = cityById(d.cityId);
            }
        }
        if (city != null) {
            for (Seed.Weather w : seed.weather) {
                if (w.city.equals(city.city)) {
                    return ok(obj("Temperature", w.Temperature, "Type", w.Type));
                }
            }
        }
        return fail(110, "暂无天气信息");
    }

    // ---- histories ----

    private static List<Map<String, Object>> history(Map<String, List<Map<String, Object>>> all, String key) {
        List<Map<String, Object>> list = all.get(key);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Newest first, one row per (type, id), at most 10. */
    private static void remember(Map<String, List<Map<String, Object>>> all, String key, Map<String, Object> row) {
        List<Map<String, Object>> list = all.computeIfAbsent(key, k -> new ArrayList<>());
        list.removeIf(old -> old.get("id").equals(row.get("id")) && old.get("type").equals(row.get("type")));
        list.add(0, row);
        if (list.size() > 10) {
            list.remove(10);
        }
    }

    /** type "2" clears the store history of uniquecode, "1" its place history. */
    private Answer emptyHistory(Call c) {
        if (c.get("type").equals("2")) {
            storeHistory.remove(c.get("uniquecode"));
        } else if (c.get("type").equals("1")) {
            placeHistory.remove(c.get("uniquecode"));
        } else {
            return fail(104, "参数错误");
        }
        return ok(new ArrayList<>());
    }

    /** Saves a picked city ("2") or district ("3") by id under uniquecode. */
    private Answer savePlace(Call c) {
        String type = c.get("type");
        String text = null;
        if (type.equals("2") && cityById(c.get("id")) != null) {
            text = cityById(c.get("id")).city;
        }
        for (Seed.District d : seed.districts) {
            if (type.equals("3") && d.id.equals(c.get("id"))) {
                text = d.district;
            }
        }
        if (text == null) {
            return fail(110, "地区不存在");
        }
        remember(placeHistory, c.get("uniquecode"), obj("id", c.get("id"), "type", type, "text", text));
        return ok(null);
    }

    // ---- cities ----

    private Seed.City cityById(String id) {
        for (Seed.City ct : seed.cities) {
            if (ct.id.equals(id)) {
                return ct;
            }
        }
        return null;
    }

    private List<Map<String, Object>> cities(boolean hotOnly) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.City ct : seed.cities) {
            if ((!hotOnly || ct.hot) && rows.size() < (hotOnly ? 9 : Integer.MAX_VALUE)) {
                rows.add(obj("id", ct.id, "city", ct.city, "citypinyin", ct.citypinyin, "province", ct.province));
            }
        }
        return rows;
    }

    /** Cities and districts whose name contains the condition or whose pinyin starts with it. */
    private Answer searchCity(Call c) {
        String cond = c.get("condition").toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        if (cond.isEmpty()) {
            return ok(rows);
        }
        for (Seed.City ct : seed.cities) {
            if (ct.city.contains(cond) || ct.citypinyin.startsWith(cond)) {
                rows.add(obj("id", ct.id, "type", "2", "text", ct.city, "province", ct.province, "city", ct.city, "area", ""));
            }
        }
        for (Seed.District d : seed.districts) {
            if (d.district.contains(cond) || d.pinyin.startsWith(cond)) {
                Seed.City ct = cityById(d.cityId);
                rows.add(obj("id", d.id, "type", "3", "text", d.district, "province", ct.province, "city", ct.city, "area", d.district));
            }
        }
        return ok(rows);
    }

    /** Districts of the city: by cityid when type is "1", else by cityname. */
    private Answer districts(Call c) {
        Seed.City city = null;
        for (Seed.City ct : seed.cities) {
            if (c.get("type").equals("1") && !c.get("cityid").isEmpty() ? ct.id.equals(c.get("cityid"))
                    : !c.get("cityname").isEmpty() && samePlace(c.get("cityname"), ct.city)) {
                city = ct;
            }
        }
        if (city == null) {
            return fail(110, "城市不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Seed.District d : seed.districts) {
            if (d.cityId.equals(city.id)) {
                rows.add(obj("id", d.id, "text", d.district));
            }
        }
        return ok(rows);
    }
}
