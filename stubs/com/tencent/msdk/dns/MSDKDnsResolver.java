/*
 * Replacement for Tencent's HTTP DNS resolver, whose SDK and server can't be had here: it
 * resolves through the system's resolver. A name that does not resolve gives empty lists.
 */
package com.tencent.msdk.dns;

import android.util.Log;

import com.tencent.msdk.dns.core.IpSet;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class MSDKDnsResolver {
    public IpSet getAddrsByName(String domain) {
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                (address instanceof Inet4Address ? v4 : v6).add(address.getHostAddress());
            }
        } catch (UnknownHostException e) {
            Log.w("MSDKDns", "getAddrsByName " + domain + ": " + e);
        }
        return new IpSet(v4.toArray(new String[0]), v6.toArray(new String[0]));
    }
}
