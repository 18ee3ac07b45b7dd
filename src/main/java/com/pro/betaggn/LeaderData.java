package com.pro.betaggn;

import com.pro.betaggn.network.ApiService;
import com.pro.betaggn.network.RestApi;

import java.net.InetSocketAddress;

/**
 * The one leader this app is built for, and the backend that serves the app.
 *
 * Two settings (system properties) point the app at another machine, such as the backend
 * stand-in on this one: betaggn.backend.url (the base URL of every request) and
 * betaggn.reachability.host / betaggn.reachability.port (the address the internet checks connect to).
 */
public class LeaderData {

    public static final String DEFAULT_BACKEND_URL = "https://api.backend.example/api/v1/";

    /** The base URL of the backend; ends with "/" as Retrofit requires. */
    public static String backendUrl() {
        return System.getProperty("betaggn.backend.url", DEFAULT_BACKEND_URL);
    }

    /** The address whose TCP port answering means the network is up. */
    public static InetSocketAddress reachabilityAddress() {
        return new InetSocketAddress(System.getProperty("betaggn.reachability.host", "8.8.8.8"),
                Integer.getInteger("betaggn.reachability.port", 53));
    }

    /** A service for the backend, built when asked for: most callers read only the leader's fields. */
    public ApiService getCall() { return RestApi.Companion.localService(backendUrl()); }

    public String getLeader_unique_id() { return "LDR1001"; }

    public String getLeader_only_name() { return "Asha Verma"; }

    public String getLeader_partyname() { return "People's Progress Party"; }

    public String getLeader_party_sc() { return "PRTY01"; }

    public String getLeader_profile() { return "https://assets.example/leaders/asha_verma.jpg"; }

    public String getLeader_state() { return "Haryana"; }

    public String getLeader_state_abbr() { return "HR"; }

    public String getLeader_state_code() { return "ST06"; }

    public String getLeader_ac_code() { return "AC0612"; }

    public String getLeader_constituency() { return "Gurgaon"; }

    public String getPc_name() { return "Gurgaon"; }

    public String getAssembly() { return "Gurgaon"; }

    public double getLatitude() { return 28.4595; }

    public double getLongitude() { return 77.0266; }
}
