/*
 * Callback with a region and two rankings, area and country, each with its list, place and own
 * entry.
 */
package com.nortetra.hax.fj;

import com.nortetra.pojo.UserGamePoint;

import java.util.List;

/** 国家和地区排行 **/
public interface IShowNormalRanking {
    void doRanking(String region, List<UserGamePoint> areaList, String areaPlace,
            UserGamePoint areaData, List<UserGamePoint> countryList, String countryPlace,
            UserGamePoint countryData);
}
