package com.renrobex.silverlook.footmark.interfce;

/**
 * Row callbacks keyed by position; setChackIndex also carries group and child indexes.
 */
public interface CollectInterface {
    //是否点击了收藏
    void isChackCollect(int position);
    //点击删除
    void DeleteCollect(int position);
    //设置选择的index
    void setChackIndex(int groupPosition,int childPosition,int position);
}
