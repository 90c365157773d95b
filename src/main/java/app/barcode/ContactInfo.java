/*
 * Holds a contact record: five strings plus phone and email ContactDetail messages, with one
 * shared default instance registered through i2_2.p. The two message getters replace an unset
 * detail (a null field) with ContactDetail.getDefaultInstance(), and v creates instances and
 * builders and supplies the object table for i2_2.m.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l3_2;

public final class ContactInfo extends i2_2 implements l3_2 {
    private static final ContactInfo DEFAULT_INSTANCE;

    static {
        ContactInfo contactInfo = new ContactInfo();
        DEFAULT_INSTANCE = contactInfo;
        i2_2.p(ContactInfo.class, contactInfo);
    }

    private int bitField;


    private String title = "";


    private String company = "";

    private String department = "";

    private String address = "";


    private String website = "";


    private ContactDetail phone;

    private ContactDetail email;

    public static ContactInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ContactInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    @Override
    public final Object v(int method, Object arg0, Object arg1) {
        // No initialized flag is kept here, so method 1 always reports 1 and method 2 returns
        // null. As elsewhere, the switch subtracts one, so v(6, …) returns DEFAULT_INSTANCE.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", ""};
                return i2_2.m(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ContactInfo();
            case 4:
                // The builder ignores its FormatMap argument, so null is enough.
                return new ContactInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }


    public final ContactDetail getEmail() {
        ContactDetail email = this.email;
        // Reads the field once into a local so the null test and the return see the same value;
        // getPhone does the same.
        return email == null ? ContactDetail.getDefaultInstance() : email;
    }

    public final ContactDetail getPhone() {
        ContactDetail phone = this.phone;
        return phone == null ? ContactDetail.getDefaultInstance() : phone;
    }

    public final String getCompany() {
        return company;
    }

    public final String getDepartment() {
        return department;
    }

    public final String getAddress() {
        return address;
    }

    public final String getWebsite() {
        return website;
    }

    public final String getTitle() {
        return title;
    }
}
