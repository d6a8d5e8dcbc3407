/*
 * One-method callback through which a home list row hands a like tap to its listener.
 */
package com.renrobex.silverlook.homepage.inter;

/**
 * 首页点赞回调：文章id、点赞数、行位置、点赞前的状态
 */
public interface HomepageZanInter {
    void zaninter(String id, int fabulousAmount, int position, int isThumbsUp);
}
