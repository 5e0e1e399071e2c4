/*
 * Runs the status screen under Robolectric over a status folder that each test builds afresh in a
 * temp directory, holding an image, a video and an empty .nomedia file. FolderProvider lists and
 * opens that folder as documents, and Bridge, created after it with the same ProviderInfo,
 * forwards the resolver's queries and opens to it. The folder's tree URI goes into default
 * preferences under app_wa_path. openStatuses builds StatusForWaWabActivity and waits until its
 * progress view hides, so the image, video and saved tabs can be read. The second test swaps
 * AsyncTask's executor, which realExecutor resets after every test.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.free.video.downloader.save.video.hd.videodownload.AppStart;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.GlobalImageViewerActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** WhatsApp statuses (jobs W1, W2), from a picked status folder that a documents provider serves. */
@RunWith(RobolectricTestRunner.class)
public class StatusesTest {
    /**
     * Both providers and every tree and document URI in these tests use this authority, so the
     * app's resolver calls on the picked folder land on these providers.
     */
    static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * Document ID of the status folder. Cutting its first 8 characters ("primary:") with
     * substring(8) gives the path under storage,
     * "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"; child IDs are this ID plus "/" and a
     * file name.
     */
    static final String FOLDER = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    /**
     * Static because Robolectric instantiates the provider classes itself and they must still find
     * the folder; statusFolder points it at a new temp directory before each test.
     */
    static File storage;

    /** Android's external storage documents provider as the app sees it, over the test's files. */
    public static class FolderProvider extends DocumentsProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            return null;
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            return null;
        }

        @Override
        public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) {
            // The cursor uses the caller's projection, and MatrixCursor's add by column name skips
            // columns that the projection lacks, so only requested columns are filled.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Maps the parent ID to a directory the same way FOLDER is mapped, and emits one row
            // per file, .nomedia included. A child's ID is the parent ID plus "/" and the name,
            // for example FOLDER + "/a.jpg", the ID the first test expects inside the viewer's
            // file_uri.
            for (File file : new File(storage, parentId.substring(8)).listFiles()) {
                // Only names ending in .mp4 are reported as video/mp4; everything else, .nomedia
                // too, is reported as image/jpeg, yet the first test expects the image tab to hold
                // just a.jpg.
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, parentId + "/" + file.getName())
                        .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                        .add(Document.COLUMN_MIME_TYPE, file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg");
            }
            return cursor;
        }

        @Override
        public boolean isChildDocument(String parentId, String documentId) {
            // Prefix check on IDs: FOLDER + "/a.jpg" is a child of FOLDER, while FOLDER itself is
            // not its own child. DocumentsProvider calls this to accept a document URI built under
            // a tree.
            return documentId.startsWith(parentId + "/");
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
            // Ignores mode and opens read-only, mapping the ID to a file by the same 8-character
            // cut as queryChildDocuments.
            return ParcelFileDescriptor.open(new File(storage, documentId.substring(8)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /**
     * Robolectric's resolver hands a query to the provider in the pre-O form, which a
     * DocumentsProvider refuses; this passes it on in the form Android's resolver uses.
     */
    public static class Bridge extends ContentProvider {
        /**
         * Must be set before any resolver call reaches Bridge; statusFolder assigns it right
         * before Bridge is created.
         */
        static ContentProvider documents;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Passes the call to the Bundle form of query with no arguments, so selection, args
            // and sortOrder are dropped.
            return documents.query(uri, projection, (Bundle) null, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // DocumentsProvider.openFile reads the document ID from the URI, checks it against the
            // tree, and calls FolderProvider.openDocument.
            return documents.openFile(uri, mode);
        }

        /**
         * The remaining operations are not forwarded: there is no type, and insert, delete and
         * update change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** FileProvider keeps the roots it read (under an earlier test's storage folder) in a static cache. */
    static void forgetProviderRoots() throws Exception {
        // Reaches FileProvider's private static sCache by reflection and empties it, so the next
        // share works out its roots from the current storage. It runs before each test and again
        // before the last load in the second test.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Before
    public void statusFolder() throws Exception {
        // Cleared before storage is replaced, since cached roots would still point into the
        // previous test's temp directory.
        forgetProviderRoots();
        storage = Files.createTempDirectory("storage").toFile();
        File folder = new File(storage, FOLDER.substring(8));
        folder.mkdirs();
        // The contents "image a" and "video b" are what the save test later compares byte for
        // byte.
        Files.write(new File(folder, "a.jpg").toPath(), "image a".getBytes());
        Files.write(new File(folder, "b.mp4").toPath(), "video b".getBytes());
        Files.write(new File(folder, ".nomedia").toPath(), new byte[0]);
        // DocumentsProvider refuses to attach, with a SecurityException, unless the provider is
        // exported, grants URI permissions and requires MANAGE_DOCUMENTS for both reading and
        // writing.
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        // FolderProvider is built first and kept in Bridge.documents; Bridge is then created with
        // the same info, which is the provider the Bridge doc comment says the resolver's queries
        // reach.
        Bridge.documents = Robolectric.buildContentProvider(FolderProvider.class).create(info).get();
        Robolectric.buildContentProvider(Bridge.class).create(info);
        // What the dashboard keeps from the folder picker (request 641).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("app_wa_path", DocumentsContract.buildTreeDocumentUri(AUTHORITY, FOLDER).toString()).apply();
    }

    static StatusForWaWabActivity openStatuses() throws Exception {
        return openStatuses(null);
    }

    static StatusForWaWabActivity openStatuses(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume. The loop then idles up to 300
        // rounds while the progress view shows; if it never hides, the call returns anyway and the
        // following asserts fail. Two more rounds let work posted after loading finish.
        StatusForWaWabActivity activity = Robolectric.buildActivity(StatusForWaWabActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && activity.relativeProgress.getVisibility() == View.VISIBLE; i++) AppStart.idle(1);
        AppStart.idle(2);
        return activity;
    }

    /**
     * Lets whole lists be compared by file name and order.
     */
    static List<String> names(List<WaWabModel> files) {
        List<String> names = new ArrayList<>();
        for (WaWabModel file : files) names.add(file.getName());
        return names;
    }

    static void clickFirst(RecyclerView list) throws Exception {
        // The row at position 0 must already be laid out; otherwise
        // findViewHolderForAdapterPosition gives null and the click fails with a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.idle(1);
    }

    @After
    public void realExecutor() {
        // Puts back the executor that the saved-tab test swaps with overrideExecutor, so later
        // tests run their AsyncTasks normally.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void statusesAreListedByKindAndOpenInViewerOrPlayer() throws Exception {
        // The dashboard's saver tile asks for WhatsApp's status folder, then opens the statuses.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().apply();
        // A package named com.whatsapp is installed and a mounted, emulated primary volume is
        // added over the external storage directory before the dashboard starts.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "emulated", Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        // WorkManager starts from the manifest's startup provider, which Robolectric does not create.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.free.video.downloader.save.video.hd.videodownload.androidx-startup");
        MainDashBoardActivity dashboard = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        dashboard.findViewById(R.id.realtiveWatsappSaver).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(dashboard).getNextStartedActivityForResult();
        // The tile must start the tree picker for a result, with request code 641. Its initial URI
        // must end in the URL-encoded "/Media/.Statuses", where %2F is "/".
        assertEquals(641, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertTrue(picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString().endsWith("%2FMedia%2F.Statuses"));
        // Returning RESULT_OK with the tree URI is what lets the dashboard move on to the status
        // screen.
        shadowOf(dashboard).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, FOLDER)));
        Intent statuses = AppStart.nextScreen(dashboard);
        assertEquals(StatusForWaWabActivity.class.getName(), statuses.getComponent().getClassName());
        StatusForWaWabActivity activity = openStatuses(statuses);
        // The folder's three files split into one image and one video; .nomedia shows in neither
        // tab.
        assertEquals(List.of("a.jpg"), names(activity.imagesFragment.files));
        assertEquals(List.of("b.mp4"), names(activity.videosFragment.files));

        clickFirst(activity.imagesFragment.recyclerLocalFiles);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The expected file_uri is the document URI of FOLDER + "/a.jpg" under the tree, the same
        // ID that FolderProvider put in that row.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(DocumentsContract.buildTreeDocumentUri(AUTHORITY, FOLDER),
                FOLDER + "/a.jpg").toString(), viewer.getStringExtra("file_uri"));
        assertEquals("a.jpg", viewer.getStringExtra("file_name"));
        assertEquals("status", viewer.getStringExtra("type_"));

        activity.findViewById(R.id.realtiveTab2).performClick();
        AppStart.idle(3);
        clickFirst(activity.videosFragment.recyclerLocalFiles);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityVideoPlayForDownloadvid.class.getName(), player.getComponent().getClassName());
        assertEquals("b.mp4", player.getStringExtra("fileName"));
        assertEquals("status", player.getStringExtra("type_"));

        // Nothing saved yet: the saved tab says so.
        activity.findViewById(R.id.realtiveTab3).performClick();
        // Polls up to 300 rounds until the saved tab's header has text, because the tab loads
        // after the click.
        for (int i = 0; i < 300 && (activity.savedFragment.txtHeadetText == null || activity.savedFragment.txtHeadetText.length() == 0); i++) AppStart.idle(1);
        assertEquals("Not Saved any Status", activity.savedFragment.txtHeadetText.getText().toString());
    }

    @Test
    public void aSavedStatusComesFirstInTheSavedTabAfterAPull() throws Exception {
        // The saved folder lies under the external storage directory, apart from the temp status
        // folder.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/AllVD-Downloads/MyStatus");
        saved.mkdirs();
        File old = new File(saved, "old.jpg");
        Files.write(old.toPath(), "old".getBytes());
        // Dated 86400000 ms, one day, in the past, so a status saved during the test is newer; the
        // pull below expects the newer a.jpg first.
        old.setLastModified(System.currentTimeMillis() - 86400000L);

        StatusForWaWabActivity activity = openStatuses();
        activity.findViewById(R.id.realtiveTab3).performClick();
        WatsSavedData tab = activity.savedFragment;
        // The saved tab loads on its own; this waits until old.jpg has arrived.
        for (int i = 0; i < 300 && tab.files.isEmpty(); i++) AppStart.idle(1);
        assertEquals(List.of("old.jpg"), names(tab.files));

        clickFirst(activity.imagesFragment.recyclerLocalFiles);
        GlobalImageViewerActivity viewer = Robolectric.buildActivity(GlobalImageViewerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        viewer.findViewById(R.id.imgSave).performClick();
        // The save copies in the background, so this waits until a.jpg holds at least the 7 bytes
        // of "image a" before reading it.
        for (int i = 0; i < 300 && new File(saved, "a.jpg").length() < "image a".length(); i++) AppStart.idle(1);
        assertEquals("image a", new String(Files.readAllBytes(new File(saved, "a.jpg").toPath())));
        for (int i = 0; i < 300 && !"Status saved".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) AppStart.idle(1);
        assertEquals("Status saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The pull runs the listener the tab registered; the shown list changes only on the UI thread.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        List<Runnable> loads = new ArrayList<>();
        // AsyncTask work is collected into loads instead of run, so the test decides when the
        // background part of each load runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.swipeRefresh)).onRefresh();
        AppStart.idle(1);
        // Runs the queued load's background work. Right after it the list is still only old.jpg,
        // and only idling the main looper delivers the new list with a.jpg first.
        loads.remove(0).run();
        assertEquals(List.of("old.jpg"), names(tab.files));
        AppStart.idle(2);
        assertEquals(List.of("a.jpg", "old.jpg"), names(tab.files));
        // The adapter must report the same two rows as the model list.
        assertEquals(2, tab.recyclerLocalFiles.getAdapter().getItemCount());

        // The saved image opens in the viewer, whose share hands on a provider URI to the saved file.
        clickFirst(tab.recyclerLocalFiles);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // A saved file opens with type_ "download", while statuses opened with "status".
        assertEquals("download", open.getStringExtra("type_"));
        GlobalImageViewerActivity savedViewer = Robolectric.buildActivity(GlobalImageViewerActivity.class, open).setup().get();
        savedViewer.findViewById(R.id.imgShare).performClick();
        // The share starts a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent send = shadowOf(savedViewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.free.video.downloader.save.video.hd.videodownload.provider", stream.getAuthority());
        assertEquals(stream, send.getClipData().getItemAt(0).getUri());
        // Reading the shared URI back through the resolver must give the saved bytes, which needs
        // FileProvider roots under this test's storage.
        try (java.io.InputStream in = savedViewer.getContentResolver().openInputStream(stream)) {
            assertEquals("image a", new String(in.readAllBytes()));
        }

        // A load still running when the tab goes away ends without a crash, even where the
        // provider has yet to read its roots.
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.swipeRefresh)).onRefresh();
        // A second pull queues another load, and the tab is removed before that load runs. The
        // test passes if running it afterwards throws nothing, even with the provider's roots
        // cleared.
        AppStart.idle(1);
        activity.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        forgetProviderRoots();
        loads.remove(0).run();
    }
}
