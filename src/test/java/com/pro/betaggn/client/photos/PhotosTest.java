/*
 * Robolectric tests of the signed-in user's photo screens. The @Before step signs in with one
 * mobile number, and the Realm user row for that number is read after each profile or cover
 * change. next, cell and count are local helpers for started intents and RecyclerView rows. Flows
 * run from the hub to the profile photo list, then to one photo and its menu. Others cover
 * replacing a profile photo, failed uploads with the backend stopped, a new cover, the drawer's
 * profile photo, albums and deleting a photo, multi-picture upload, and the gallery links.
 * Activities are mostly started by hand from the intents the previous screen queued, rather than
 * launched for real.
 */
package com.pro.betaggn.client.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.betaggn.R;
import com.pro.betaggn.RealmController;
import com.pro.betaggn.StandInTest;
import com.pro.betaggn.client.MainActivity;
import com.pro.betaggn.client.UploadPhotoActivity;
import com.pro.betaggn.client.home.HomeActivity;
import com.pro.betaggn.client.videos.VideoActivity;
import com.pro.betaggn.network.ApiCallFunctions;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user's photos: the hub, profile and cover photos, albums, one photo, uploads. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest extends StandInTest {

    @Before
    public void userSignsIn() {
        // Every test runs as this number, and the Realm lookups in the assertions use the same
        // number.
        signIn("9876543210");
    }

    /**
     * This pops the queued intent, so each call consumes one. Tests that expect several starts
     * call it once per start, in order.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * This returns null when the position has not been laid out, so callers wait for count first.
     */
    private static RecyclerView.ViewHolder cell(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    private static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // Returning zero when no adapter is attached yet lets waitFor poll a list that has not
        // been set up.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void theHubSplitsPhotosAndAProfilePhotoIsSetFromTheOthers() {
        PhotoMainActivity hub = start(PhotoMainActivity.class, new Intent());
        // The photos request is made directly after the hub starts. The main looper is then idled
        // so the recorded response reaches the hub.
        new ApiCallFunctions().login_user_photos_api("USR1001");
        waitFor(() -> backend.last("Users/all_photos_api.php") != null);
        shadowOf(Looper.getMainLooper()).idle();

        hub.findViewById(R.id.p_profile).performClick();
        // The hub starts the profile screen after a delay, so the looper is advanced 500 ms before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intent = next(hub);
        assertEquals("Profile", intent.getStringExtra("type"));
        // The photo list lives in a companion field shared beyond one activity. It holds two
        // photos here, and later tests clear it first.
        assertEquals(2, PhotoMainActivity.Companion.getPhotosList().size());

        ProfilePhotoActivity profile = start(ProfilePhotoActivity.class, intent);
        assertEquals("Ravi Kumar's Profile Photos", text(profile, R.id.ph_heading));
        // Only one of the two photos appears in the profile photo list.
        assertEquals(1, count(profile, R.id.profilephoto_rv));
        cell(profile, R.id.profilephoto_rv, 0).itemView.performClick();
        Intent photo = next(profile);
        assertEquals("PH102", photo.getStringExtra("imageid"));
        // Photos opened from the profile list carry page "home" along with their id.
        assertEquals("home", photo.getStringExtra("page"));

        PhotoOnclickActivity one = start(PhotoOnclickActivity.class, photo);
        one.findViewById(R.id.poc_menu).performClick();
        ListView menu = one.findViewById(R.id.poc_list);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Menu item 0 sets the photo as the profile photo; the following request body carries its
        // id, PH102.
        menu.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        Intent home = next(one);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // MainActivity is relaunched with CLEAR_TASK, so the old back stack is dropped after the
        // change.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(backend.last("Users/setprofile_photos_api.php").body.contains("PH102"));
        // After the set, the local Realm user row holds this image URL.
        assertEquals("https://assets.example/users/ravi_old.jpg",
                RealmController.getInstance().getUserData("9876543210").getImageId());
    }

    @Test
    public void theCurrentProfilePhotoIsReplacedByAnUpload() {
        // The shared list is cleared so this profile screen starts without photos left over from
        // another test.
        PhotoMainActivity.Companion.getPhotosList().clear();
        ProfilePhotoActivity profile = start(ProfilePhotoActivity.class, new Intent().putExtra("type", "Profile"));
        profile.findViewById(R.id.current_profile).performClick();
        // Tapping the current profile photo starts nothing.
        assertNull(shadowOf(profile).peekNextStartedActivity());
        profile.findViewById(R.id.profile_upload).performClick();
        pick(profile, new Intent().setData(Uri.parse("content://media/picked/1")), Uri.parse("content://media/picked/1"));
        // The save button appears only after an image has been picked.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_save).getVisibility());

        profile.findViewById(R.id.profile_save).performClick();
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(profile).getComponent().getClassName());
        // The upload body must carry a non-empty image_name, read by parsing the recorded JSON.
        assertTrue(JsonParser.parseString(backend.last("Users/upload_profile_api.php").body).getAsJsonObject()
                .get("image_name").getAsString().length() > 0);
        // After upload, the Realm user row holds the new image URL.
        assertEquals("https://assets.example/users/ravi_new.jpg",
                RealmController.getInstance().getUserData("9876543210").getImageId());
    }

    @Test
    public void anUploadThatCannotReachTheServerStopsWaiting() {
        ProfilePhotoActivity profile = start(ProfilePhotoActivity.class, new Intent().putExtra("type", "Profile"));
        profile.findViewById(R.id.profile_upload).performClick();
        pick(profile, new Intent().setData(Uri.parse("content://media/picked/1")), Uri.parse("content://media/picked/1"));
        UploadPhotoActivity upload = start(UploadPhotoActivity.class, new Intent());
        upload.findViewById(R.id.up_button).performClick();
        pick(upload, new Intent().setData(Uri.parse("content://media/picked/4")), Uri.parse("content://media/picked/4"));
        ((EditText) upload.findViewById(R.id.up_album)).setText("Rallies");
        // Both screens have a picked image before the backend stops, so only the requests
        // themselves fail.
        backend.stop();

        profile.findViewById(R.id.profile_save).performClick();
        // The latest dialog right after the tap is the upload's progress dialog. It must close on
        // failure instead of waiting forever.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());
        // The profile upload failure is reported by toast.
        assertEquals("Please try again..", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.up_save).performClick();
        Dialog uploadingPhotos = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploadingPhotos.isShowing());
        // A failed photo upload leaves the upload screen open.
        assertTrue(!upload.isFinishing());
    }

    @Test
    public void theHomeHeaderUploadsANewCover() {
        HomeActivity header = start(HomeActivity.class, new Intent());
        header.findViewById(R.id.home_cover_edit).performClick();
        pick(header, new Intent().setData(Uri.parse("content://media/picked/2")), Uri.parse("content://media/picked/2"));

        header.findViewById(R.id.home_save).performClick();
        waitFor(() -> shadowOf(header).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(header).getComponent().getClassName());
        // A successful cover upload shows this toast and returns to MainActivity.
        assertEquals("Cover Photo Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("https://assets.example/users/ravi_cover_new.jpg",
                RealmController.getInstance().getUserData("9876543210").getCover_image());
    }

    @Test
    public void theDrawersPictureChangesTheProfilePhotoOnceOneIsPicked() {
        com.pro.betaggn.client.home.ProfilePhotoActivity change =
                start(com.pro.betaggn.client.home.ProfilePhotoActivity.class, new Intent());
        change.findViewById(R.id.image_save).performClick();
        // Saving with no image picked only shows an error toast and sends no upload request.
        assertEquals("Something Went Wrong..Please Try Again", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.last("Users/upload_profile_api.php") == null);

        change.findViewById(R.id.show_camera).performClick();
        pick(change, new Intent().setData(Uri.parse("content://media/picked/3")), Uri.parse("content://media/picked/3"));
        change.findViewById(R.id.image_save).performClick();
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(change).getComponent().getClassName());
        assertEquals("https://assets.example/users/ravi_new.jpg",
                RealmController.getInstance().getUserData("9876543210").getImageId());
    }

    @Test
    public void anAlbumOpensItsPhotosAndAPhotoCanBeDeleted() {
        PhotoMainActivity hub = start(PhotoMainActivity.class, new Intent());
        hub.findViewById(R.id.p_album).performClick();
        // The album button's queued intent is used to start AlbumActivity by hand.
        AlbumActivity albums = start(AlbumActivity.class, next(hub));
        waitFor(() -> count(albums, R.id.rv_folders) == 2);

        cell(albums, R.id.rv_folders, 0).itemView.findViewById(R.id.folder).performClick();
        Intent intent = next(albums);
        // The first folder is "Rallies", passed on as the type extra.
        assertEquals("Rallies", intent.getStringExtra("type"));
        PhotoActivity album = start(PhotoActivity.class, intent);
        waitFor(() -> count(album, R.id.photos_rv) == 2);
        // The folder request body names the album being opened.
        assertTrue(backend.last("Users/photo_albumfolder_api.php").body.contains("Rallies"));

        album.findViewById(R.id.photos_upload).performClick();
        // This next call consumes the upload screen's intent, so the following next(album) returns
        // the photo tap's intent.
        assertEquals(UploadPhotoActivity.class.getName(), next(album).getComponent().getClassName());
        cell(album, R.id.photos_rv, 1).itemView.performClick();
        PhotoOnclickActivity one = start(PhotoOnclickActivity.class, next(album));
        one.findViewById(R.id.poc_menu).performClick();
        ((ListView) one.findViewById(R.id.poc_list)).performItemClick(null, 2, 2);
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        assertEquals(PhotoMainActivity.class.getName(), next(one).getComponent().getClassName());
        assertTrue(backend.last("Users/delete_photos_api.php").body.contains("PH106"));
    }

    @Test
    public void picturesPickedAreUploadedToTheAlbumNamed() {
        UploadPhotoActivity upload = start(UploadPhotoActivity.class, new Intent());
        upload.findViewById(R.id.up_save).performClick();
        // Saving with no pictures picked sends no upload request.
        assertTrue(backend.last("Users/upload_photo_api.php") == null);

        upload.findViewById(R.id.up_button).performClick();
        Uri first = Uri.parse("content://media/picked/4");
        Uri second = Uri.parse("content://media/picked/5");
        Intent chosen = new Intent();
        // A ClipData holding two URIs models a multi-select pick, and pick is given both URIs to
        // resolve.
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        chosen.setClipData(clip);
        pick(upload, chosen, first, second);
        // One row is shown for each picked picture.
        assertEquals(2, count(upload, R.id.rv_uploadphotos));

        ((EditText) upload.findViewById(R.id.up_title)).setText("Ward walk");
        ((EditText) upload.findViewById(R.id.up_album)).setText("Rallies");
        upload.findViewById(R.id.up_save).performClick();
        waitFor(upload::isFinishing);
        assertEquals("Uploaded", ShadowToast.getTextOfLatestToast());
        JsonObject sent = JsonParser.parseString(backend.last("Users/upload_photo_api.php").body).getAsJsonObject();
        assertEquals("Rallies", sent.get("album_name").getAsString());
        // countfiles is sent as the string "2", matching the two entries in the uploaduserphoto
        // array.
        assertEquals("2", sent.get("countfiles").getAsString());
        assertEquals(2, sent.getAsJsonArray("uploaduserphoto").size());
    }

    @Test
    public void theGalleryOpensPhotosAndVideos() {
        GalleryActivity gallery = start(GalleryActivity.class, new Intent());
        gallery.findViewById(R.id.photos).performClick();
        assertEquals(PhotoMainActivity.class.getName(), next(gallery).getComponent().getClassName());
        gallery.findViewById(R.id.videos).performClick();
        assertEquals(VideoActivity.class.getName(), next(gallery).getComponent().getClassName());
        // Neither target activity is started here, so both requests are expected from the gallery
        // screen itself.
        waitFor(() -> backend.last("Users/all_photos_api.php") != null && backend.last("uservideos_api.php") != null);
    }
}
