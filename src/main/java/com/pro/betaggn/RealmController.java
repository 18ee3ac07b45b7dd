/*
 * Wraps one Realm database opened from a fixed configuration and offers save, load and clear
 * operations for two model types, userData and UserModel. getInstance lazily creates a shared
 * controller, though the public constructor lets callers build more, each calling
 * Realm.getInstance itself. Every write runs in executeTransaction, and reads return detached
 * copies or null.
 */
package com.pro.betaggn;

import com.pro.betaggn.model.UserModel;
import com.pro.betaggn.model.userData;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmController {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RealmController instance;
    private final Realm realm;

    public RealmController() {
        // The Realm instance is confined to the constructing thread, so later calls must come from
        // that thread.
        realm = Realm.getInstance(getRealmConfiguration());
        // Auto refresh needs a Looper thread, so constructing on a plain background thread fails.
        realm.setAutoRefresh(true);
    }

    public static RealmController getInstance() {
        if (instance == null) {
            instance = new RealmController();
        }

        return instance;
    }

    public RealmConfiguration getRealmConfiguration() {
        // When the schema changes, the stored file is deleted instead of migrated, so saved user
        // data is lost.
        return new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .name("keybloc.realm")
                .build();
    }

    public Realm getRealm() {

        return realm;
    }

    public void clearUserData() {
        // Removes every userData row in one transaction.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                realm.delete(userData.class);
            }
        });
    }

    public void saveUserData(final userData userData) {


        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm)

            {
               // insertOrUpdate overwrites an existing row when the model has a primary key and
               // the keys match, and otherwise inserts a new row.
               realm.insertOrUpdate(userData);
            }
        });


    }

    public void saveUserModel(final UserModel userModel) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(userModel);
            }
        });
    }

    public userData getUserData(String mobileNo)
    {
        // copyFromRealm rejects a null argument, so an unknown mobile number returns null without
        // copying; the copy is detached and outlives later changes.
        userData row = realm.where(userData.class).equalTo("mobileno",mobileNo).findFirst();
        return row == null ? null : realm.copyFromRealm(row);
    }

    public UserModel getUseinfo(String mobile)
    {
        // Same as above: a missing "mobile" match returns null, and the returned copy is detached from
        // the database.
        UserModel model = realm.where(UserModel.class).equalTo("mobile",mobile).findFirst();
        return model == null ? null : realm.copyFromRealm(model);
    }

    public void clearUserModel()

    {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes every UserModel row in one transaction.
                realm.delete(UserModel.class);
            }
        });

    }


}
