/*
 * Describes one home page module as a name, a type string, its display settings in a
 * HomePageModulesInfoBean and a list of HomePageModulesDataBean items.
 */
package com.cytato.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesListBean {
    //模块名称
    private String module_name;
    //模块类型
    private String module_type;
    //模块信息
    private HomePageModulesInfoBean module_info;
    //模块数据
    private List<HomePageModulesDataBean> module_data;

    /**
     * None of the four fields has an initializer, so this and the other getters return null until
     * the matching setter runs; the list is returned as stored, not copied.
     */
    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
