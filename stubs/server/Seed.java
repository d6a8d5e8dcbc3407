package server;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's database: the shape of seed.json, read with Gson. Field names
 * are the JSON keys; counters (clicks, likes) are changed in place while the server runs.
 */
class Seed {
    List<City> cities;
    List<District> districts;
    List<Brand> brands;
    List<Store> stores;
    List<Metal> metals;
    String internationalGoldPrice;
    List<Weather> weather;
    List<Integer> hotWords;
    Map<String, List<Banner>> billboards;
    List<FashionType> fashionTypes;
    List<Article> articles;
    List<Subject> subjects;
    List<Talk> talks;
    List<Message> messages;
    Version version;

    static class City {
        String id, province, city, citypinyin;
        boolean hot;
    }

    static class District {
        String id, cityId, district, pinyin;
    }

    static class Brand {
        int id;
        String BrandName, LogoAPP;
        List<Product> products;
    }

    static class Product {
        String ProductName, Ctime, Price;
    }

    static class Store {
        int id, BrandId, RealClickAmount;
        String StoreName, province, city, district, StreetName, StorePhone, BusinessHours, StoreLongitude, StoreLatitude;
        List<String> images;
        List<Activity> activities;
    }

    static class Activity {
        int ActivityId, ClickAmount;
        String ActivityTheme, ActivityTitle, IconImage, StartTime, EndTime, ActivityTime;
    }

    static class Metal {
        String Name, NewPrice, Floatprice, PriceChangeRatio;
    }

    static class Weather {
        String city, Temperature, Type;
    }

    static class Banner {
        String BannerImage, BrandId, H5Url;
    }

    static class FashionType {
        int Id;
        String FashionTypeName;
    }

    static class Article {
        int Id, FashionType, ClickAmount, FabulousAmount;
        boolean Essence, IsTop;
        String Title, AuthorName, HeadImage, ShowTime, Image, IndexImage, BigImage, RightImage, Introduction, Content;
    }

    static class Subject {
        int Id;
        String SubjectName, Icon, BigIcon;
        List<Integer> Articles;
    }

    static class Talk {
        int Id;
        String TalkName, TalkDescribe, Image, BigImage;
        List<Integer> Articles;
    }

    static class Message {
        int Id;
        String Title, Content, Url, CreateTime;
    }

    static class Version {
        String Version, DownloadAddress, ContentDescription;
    }
}
