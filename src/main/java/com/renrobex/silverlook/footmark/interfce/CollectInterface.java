package com.renrobex.silverlook.footmark.interfce;

/**
 * Row callbacks from CollectAdapter: the number of checked rows, an article to remove, and the
 * list size with the number checked.
 */
public interface CollectInterface {
    //是否点击了收藏
    void isChackCollect(int checkedCount);
    //点击删除
    void DeleteCollect(int articleId);
    //设置选择的index
    void setChackIndex(int itemCount,int checkedCount,int check);
}
