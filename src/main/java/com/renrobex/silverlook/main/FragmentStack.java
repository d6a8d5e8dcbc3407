/*
 * Caches one fragment per page id and creates it the first time that id is asked for, so later
 * switches reuse the same instance and its state. The top four bits of an id give the bottom tab
 * it belongs to.
 */
package com.renrobex.silverlook.main;

import android.util.SparseArray;

import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.fashion.view.DingFashFragment;
import com.renrobex.silverlook.fashion.view.FashionFragment;
import com.renrobex.silverlook.footmark.view.CollectFragment;
import com.renrobex.silverlook.footmark.view.FootMarkFragment;
import com.renrobex.silverlook.homepage.view.HomePageFragment;
import com.renrobex.silverlook.store.view.StoreFragment;
import com.renrobex.silverlook.user.view.CollectionFragment;
import com.renrobex.silverlook.user.view.UserInfoFragment;

/**
 * 页面栈：每个页面 id 对应一个保留的 Fragment；高 4 位为所属底部导航
 */
public class FragmentStack {

    private SparseArray<BaseFragment> fragments = new SparseArray<>();

    public static int getTabBySpec(int id) {
        // Keeps only the top four bits. For example, 0x20000003 gives 0x20000000, the tab of the
        // UserInfoFragment page, while -0x20000000 is 0xE0000000 and so forms its own tab.
        return id & 0xF0000000;
    }

    public BaseFragment getFragment(int id) {
        BaseFragment fragment = fragments.get(id);
        // Created lazily and stored, so each id maps to one instance for the life of this stack.
        if (fragment == null) {
            fragment = createFragment(id);
            fragments.put(id, fragment);
        }
        return fragment;
    }

    private BaseFragment createFragment(int id) {
        switch (id) {
            case 0x10000000: //发现
                return new FashionFragment();
            case 0x20000000: //我的
                return new UserInfoFragment();
            case 0x20000001: //门店收藏
                return new CollectionFragment();
            case 0x20000002: //文章收藏
                return new CollectFragment();
            case 0x20000003: //足迹
                return new FootMarkFragment();
            case -0x20000000: //盯
                return new DingFashFragment();
            case 0x30000000: //门店
                return new StoreFragment();
            // Any id not listed gets a HomePageFragment, cached under that id, so two unknown ids
            // give two separate instances.
            default: //首页
                return new HomePageFragment();
        }
    }
}
