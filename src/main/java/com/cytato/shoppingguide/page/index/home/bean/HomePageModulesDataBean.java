package com.cytato.shoppingguide.page.index.home.bean;

/** One item of a home module; no screen reads its fields yet. */
public class HomePageModulesDataBean {
}
