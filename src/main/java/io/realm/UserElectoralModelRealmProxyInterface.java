/*
 * Declares realmGet$ and realmSet$ accessor pairs for eight String fields of a user record, among
 * them mobile, voterid and image. Each getter returns a field's value and each matching setter
 * takes the new value.
 */
package io.realm;

public interface UserElectoralModelRealmProxyInterface {
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$uniqueid();
    public void realmSet$uniqueid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$ac();
    public void realmSet$ac(String value);
    public String realmGet$pc();
    public void realmSet$pc(String value);
    public String realmGet$voterid();
    public void realmSet$voterid(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
}
