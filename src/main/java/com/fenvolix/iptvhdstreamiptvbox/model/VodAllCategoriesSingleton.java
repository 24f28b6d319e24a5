package com.fenvolix.iptvhdstreamiptvbox.model;

import java.util.ArrayList;

/**
 * Hands the channel lists from the screens that load them to the adapters that show them.
 */
public class VodAllCategoriesSingleton {
    public static VodAllCategoriesSingleton instance;
    public ArrayList<LiveStreamsDBModel> liveStreamsList;
    public ArrayList<LiveStreamsDBModel> dashboardList;

    /**
     * Synchronized so that threads calling at the same time share one instance.
     */
    public static synchronized VodAllCategoriesSingleton getInstance() {
        if (instance == null) {
            instance = new VodAllCategoriesSingleton();
        }
        return instance;
    }

    /**
     * Stays null until some screen calls the setter, so indexing into it must come after that.
     */
    public ArrayList<LiveStreamsDBModel> getLiveStreamsList() {
        return liveStreamsList;
    }

    public void setLiveStreamsList(ArrayList<LiveStreamsDBModel> liveStreamsList) {
        this.liveStreamsList = liveStreamsList;
    }

    public ArrayList<LiveStreamsDBModel> getDashboardList() {
        return dashboardList;
    }

    public void setDashboardList(ArrayList<LiveStreamsDBModel> dashboardList) {
        this.dashboardList = dashboardList;
    }
}
