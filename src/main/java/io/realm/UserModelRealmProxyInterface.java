/*
 * Declares realmGet$ and realmSet$ accessor pairs for sixteen String fields of a user profile,
 * running from uniqueid to qualification. A model class implementing it routes reads and writes of
 * each field through these methods, and every field, including dates and codes, is held as a
 * string.
 */
package io.realm;

/**
 * Interface to proxy to be implemented by model classes getters and setters
 * that should be proxied.
 */
public interface UserModelRealmProxyInterface {
    public String realmGet$uniqueid();
    public void realmSet$uniqueid(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$state_abbr();
    public void realmSet$state_abbr(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$pincode();
    public void realmSet$pincode(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    /**
     * Date of birth is a String, so nothing here enforces a date type or format.
     */
    public String realmGet$dob();
    public void realmSet$dob(String value);
    /**
     * RealmController.getUseinfo filters UserModel rows on a field named mobile.
     */
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$profession();
    public void realmSet$profession(String value);
    public String realmGet$qualification();
    public void realmSet$qualification(String value);
}
