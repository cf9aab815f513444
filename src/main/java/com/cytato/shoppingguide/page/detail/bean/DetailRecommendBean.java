package com.cytato.shoppingguide.page.detail.bean;

/** Part of the goods detail answer; no screen reads its fields yet. */
public class DetailRecommendBean {
}
