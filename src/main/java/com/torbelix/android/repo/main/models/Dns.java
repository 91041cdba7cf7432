/*
 * Holds one DNS server entry: an id, a name, a TLS flag and up to three slots each for IPv4
 * addresses, IPv6 addresses and hostnames. The slot fields are the stored form, and they are
 * written to and read from an Android Parcel in a fixed order. Three lists hold only the non-blank
 * slots and feed the address, validity and lookup methods. The lists are filled once, by
 * populateLists, from the full constructor or the Parcel constructor, so code that reads the lists
 * must start from an object built by one of those two. Ids up to DEFAULT_DNS_ID_LIMIT belong to
 * the built-in entries listed below, and larger ids mark user-defined ones.
 */
package com.torbelix.android.repo.main.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelix.android.repo.data.IModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.InetAddressValidator;

/**
 * DNSs data class
 */
@SuppressWarnings("unused")
public class Dns implements IModel, Parcelable {

    /**
     * Boundary used by isCustom: an id of 99 or less counts as built-in, and 100 or more counts as
     * custom.
     */
    public static final int DEFAULT_DNS_ID_LIMIT = 99;

    // IDs of the 'Known DNSs'
    public static final long TENTA_DNS_ID        = 1;
    public static final long GOOGLE_DNS_ID       = 2;
    public static final long OPENNIC_DNS_ID      = 3;
    public static final long LEVEL3_DNS_ID       = 4;
    public static final long OPENDNS_DNS_ID      = 5;
    public static final long CLOUDFLARE_DNS_ID   = 6;
    public static final long QUAD9_DNS_ID        = 7;

    // Default
    public static final long DEFAULT_DNS_ID      = CLOUDFLARE_DNS_ID;


    /** Key in all maps to identify the data item. */
    public static final String KEY_DNS = "tenta.dns";

    protected long id;

    private String name;
    /**
     * The default of true survives only in objects from the empty constructor; the other
     * constructors overwrite it.
     */
    private boolean tlsEnabled = true;

    /**
     * Derived views of the slot fields, holding only non-blank values in slot order; the getters
     * return these same lists, so a caller that changes them changes this object.
     */
    private final ArrayList<String> ip4Addresses = new ArrayList<>();
    private final ArrayList<String> ip6Addresses = new ArrayList<>();
    private final ArrayList<String> hostNames = new ArrayList<>();

    /**
     * Slot fields, which may be null or blank; the setters below change only these fields and not
     * the lists, so a value set after construction shows up in toString and the Parcel but not in
     * getAddresses, isValid or getHostNames.
     */
    private String ipv4_1;
    private String ipv4_2;
    private String ipv4_3;
    private String ipv6_1;
    private String ipv6_2;
    private String ipv6_3;
    private String hostname_1;
    private String hostname_2;
    private String hostname_3;

    /**
     * Empty constructor.
     */
    public Dns() {}

    /**
     * Regular constructor for existing data items.
     * @param id ID
     * @param name DNS name
     * @param tlsEnabled True if TLS is enabled
     * @param ipv4_1 Primary IPv4 address
     * @param ipv4_2 Secondary IPv4 address (optional)
     * @param ipv4_3 Tertiary IPv4 address (optional)
     * @param ipv6_1 Primary IPv6 address
     * @param ipv6_2 Secondary IPv6 address (optional)
     * @param ipv6_3 Tertiary IPv6 address (optional)
     * @param hostname_1 Primary hostname
     * @param hostname_2 Secondary hostname (optional)
     * @param hostname_3 Tertiary hostname (optional)
     */
    public Dns(final long id, final String name, final boolean tlsEnabled,
               final String ipv4_1, final String ipv4_2, final String ipv4_3,
               final String ipv6_1, final String ipv6_2, final String ipv6_3,
               final String hostname_1, final String hostname_2, final String hostname_3) {
        this.id = id;
        this.name = name;
        this.tlsEnabled = tlsEnabled;

        this.ipv4_1 = ipv4_1;
        this.ipv4_2 = ipv4_2;
        this.ipv4_3 = ipv4_3;
        this.ipv6_1 = ipv6_1;
        this.ipv6_2 = ipv6_2;
        this.ipv6_3 = ipv6_3;
        this.hostname_1 = hostname_1;
        this.hostname_2 = hostname_2;
        this.hostname_3 = hostname_3;

        // Must run after all slots are assigned, because it reads them to build the lists.
        populateLists();
    }

    private void populateLists() {
        String[] strArr = new String[]{ ipv4_1, ipv4_2, ipv4_3 };
        for (String x : strArr) {
            if (StringUtils.isNotBlank(x)) ip4Addresses.add(x);
        }
        strArr = new String[]{ ipv6_1, ipv6_2, ipv6_3 };
        for (String x : strArr) {
            if (StringUtils.isNotBlank(x)) ip6Addresses.add(x);
        }
        strArr = new String[]{ hostname_1, hostname_2, hostname_3 };
        for (String x : strArr) {
            if (StringUtils.isNotBlank(x)) hostNames.add(x);
        }
    }


    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    public void setName(final String name) { this.name = name; }
    public boolean isTlsEnabled() { return tlsEnabled; }
    public void setTlsEnabled(final boolean tlsEnabled) { this.tlsEnabled = tlsEnabled; }
    public ArrayList<String> getIp4Addresses() { return ip4Addresses; }
    /**
     * Returns a new list with all IPv4 entries first and then all IPv6 entries; adding to or
     * removing from the result leaves this object's lists unchanged.
     */
    public List<String> getAddresses() {
        List<String> addresses = new ArrayList<>(ip4Addresses);
        addresses.addAll(new ArrayList<>(ip6Addresses));
        return addresses;
    }

    /**
     * Returns true as soon as one entry passes the IPv4 check; IPv6 entries are walked as well but
     * cannot pass isValidInet4Address, so an entry with only IPv6 addresses returns false.
     */
    public boolean hasValidAddress(){

        InetAddressValidator inetAddressValidator = InetAddressValidator.getInstance();
        for (String address : this.getAddresses()) {
            if (address != null && inetAddressValidator.isValidInet4Address(address)) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<String> getHostNames() {
        return hostNames;
    }
    /**
     * Indexes the combined IPv4-then-IPv6 list and returns null past its end; with two IPv4
     * addresses and one IPv6 address, index 2 gives the IPv6 one and index 3 gives null.
     */
    String getAddress(final int index) {
        List<String> addresses = getAddresses();
        if (index >= addresses.size()) {
            return null;
        }
        return addresses.get(index);
    }

    /**
     * @return True if there is at least one address and, when TLS is enabled, at least one hostname
     */
    public boolean isValid() {
        // Empty Strings are invalid
        return  (!ip4Addresses.isEmpty() || !ip6Addresses.isEmpty()) &&
                (!tlsEnabled || !hostNames.isEmpty());
    }

    /**
     * For example, id 6 is built-in and id 100 is custom.
     */
    public boolean isCustom() {
        return id > DEFAULT_DNS_ID_LIMIT;
    }

    private static final String FORMAT =
            "DNS %s (%s) %s IPv4[%s, %s, %s] IPv6[%s %s %s] hosts[%s, %s, %s]";

    @Override
    public String toString() {
        // Prints the raw slot fields, so empty slots appear as "null" or blank instead of being
        // skipped as they are in the lists.
        return String.format(Locale.US, FORMAT, id, name,
                tlsEnabled ? "TLS" : "NOT secure",
                ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3,
                hostname_1, hostname_2, hostname_3);
    }

    public String getIpv4_1() { return ipv4_1; }
    public void setIpv4_1(final String ipv4_1) { this.ipv4_1 = ipv4_1; }
    public String getIpv4_2() { return ipv4_2; }
    public void setIpv4_2(final String ipv4_2) { this.ipv4_2 = ipv4_2; }
    public String getIpv4_3() { return ipv4_3; }
    public void setIpv4_3(final String ipv4_3) { this.ipv4_3 = ipv4_3; }
    public String getIpv6_1() { return ipv6_1; }
    public void setIpv6_1(final String ipv6_1) { this.ipv6_1 = ipv6_1; }
    public String getIpv6_2() { return ipv6_2; }
    public void setIpv6_2(final String ipv6_2) { this.ipv6_2 = ipv6_2; }
    public String getIpv6_3() { return ipv6_3; }
    public void setIpv6_3(final String ipv6_3) { this.ipv6_3 = ipv6_3; }
    public String getHostname_1() { return hostname_1; }
    public void setHostname_1(final String hostname_1) { this.hostname_1 = hostname_1; }
    public String getHostname_2() { return hostname_2; }
    public void setHostname_2(final String hostname_2) { this.hostname_2 = hostname_2; }
    public String getHostname_3() { return hostname_3; }
    public void setHostname_3(final String hostname_3) { this.hostname_3 = hostname_3; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; the lists are not written
        // because the reader rebuilds them from the slots. The TLS flag is written as a single
        // byte, 1 or 0.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.tlsEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.ipv4_1);
        dest.writeString(this.ipv4_2);
        dest.writeString(this.ipv4_3);
        dest.writeString(this.ipv6_1);
        dest.writeString(this.ipv6_2);
        dest.writeString(this.ipv6_3);
        dest.writeString(this.hostname_1);
        dest.writeString(this.hostname_2);
        dest.writeString(this.hostname_3);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them, and any nonzero byte means TLS is
     * enabled.
     */
    protected Dns(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.tlsEnabled = in.readByte() != 0;
        this.ipv4_1 = in.readString();
        this.ipv4_2 = in.readString();
        this.ipv4_3 = in.readString();
        this.ipv6_1 = in.readString();
        this.ipv6_2 = in.readString();
        this.ipv6_3 = in.readString();
        this.hostname_1 = in.readString();
        this.hostname_2 = in.readString();
        this.hostname_3 = in.readString();

        populateLists();
    }

    /**
     * Lets Android rebuild Dns objects from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<Dns> CREATOR = new Parcelable.Creator<Dns>() {
        @Override
        public Dns createFromParcel(Parcel source) {
            return new Dns(source);
        }

        @Override
        public Dns[] newArray(int size) {
            return new Dns[size];
        }
    };
}
