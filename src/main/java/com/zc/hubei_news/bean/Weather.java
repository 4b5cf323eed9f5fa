/*
 * Holds a city's weather wrapper, of which only the city code is modelled; wCity is null until it
 * is set, so check it before calling getCityCode().
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 城市天气。
 */
public class Weather implements Serializable {
    private City wCity;

    public City getwCity() {
        return wCity;
    }

    public void setwCity(City wCity) {
        this.wCity = wCity;
    }

    public static class City implements Serializable {
        private String cityCode;

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }
    }
}
