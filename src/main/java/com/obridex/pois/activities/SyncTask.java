package com.obridex.pois.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obridex.pois.R;
import com.obridex.pois.events.ChangeListener;
import com.obridex.pois.events.Message;
import com.obridex.pois.factories.TaskFactory;
import com.obridex.pois.factories.ValueFactory;
import com.obridex.pois.types.EntityType;
import com.obridex.pois.types.MessageType;
import com.obridex.pois.util.config.AppConfig;
import com.obridex.pois.util.io.FileManager;
import com.obridex.pois.util.io.Unzipper;
import com.obridex.pois.util.xml.XmlParser;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Asynchronna uloha stahovania a importovania dat POI aplikacie z API.
 */
class SyncTask extends AsyncTask<String, String, String>
        implements ChangeListener {

    /**
     * The task reads and writes the activity's hasError, syncResult, database and progressDialog
     * from both threads.
     */
    final SyncActivity activity;

    /**
     * Kontext aplikacie.
     */
    private Context context;

    /**
     * Stav vytvorenia zalohy databazy.
     */
    private boolean backupDone = false;

    /**
     * Stav pripravy priecinkov aplikacie.
     */
    private boolean prepared = false;

    /**
     * Priznak, ze sa vynecha priprava priecinkov a zaloha databazy.
     */
    private boolean restoring = false;

    /**
     * Konstruktor ulohy pre stahovanie a importovanie.
     * @param context kontext aplikacie.
     * @param restoring priznak vynechania pripravy priecinkov a zalohy.
     */
    public SyncTask(SyncActivity activity, Context context, boolean restoring) {
        this.activity = activity;
        this.context = context;
        this.restoring = restoring;
    }

    /**
     * Obsah priecinka POI bude pred pouzitim skopirovany do zalozneho
     * adresara a povodny priecinok vyprazdneny.
     */
    private void prepareFiles() {
        // The POI directory is copied to the backup directory before it is emptied, so
        // rollbackFiles can put it back.
        if (!activity.hasError) {
            String poisDir = AppConfig.getPoisDirectory();
            String backupDir = AppConfig.getBackupDirectory();
            // vytvor referenciu na nastroj akcii nad subormi
            FileManager manager = TaskFactory.createFileManager(context);
            manager.addListener(this);
            manager.createDirectory(backupDir);
            manager.copyDirectory(poisDir, backupDir);
            manager.clearDirectory(poisDir, false);
        }
    }

    /**
     * Spusti proces parsovania XML suboru a zapisu entit do databazy.
     * @param type typ parsovanej sady dat.
     * @param fileName cesta k vstupnemu XML suboru na sparsovanie.
     */
    private void importEntities(EntityType type, String fileName) {
        if (!activity.hasError) {
            XmlParser parser = TaskFactory.createEntityImporter(type,
                    activity.database, fileName, context);
            parser.addListener(this);
            parser.parseFile();
        }
    }

    /**
     * Stiahne subor z URL adresy do ZIP archivu aplikacie.
     *
     * @param url adresa stahovaneho suboru.
     */
    private void downloadFile(URL url) {
        if (!activity.hasError) {
            try {
                publishProgress(context.getString(R.string.info_download_start));
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                Log.d("DOWNLOAD_ASYNC", "Lenght of file: " +
                        urlConnection.getContentLength());

                // The first connection only logs the length, and the data is read through a second
                // stream.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(AppConfig.getPoisZipPath())) {

                    // Only count bytes are written each pass, so a short last read is handled.
                    byte data[] = new byte[AppConfig.getBufferSize()];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                }

            } catch (Exception e) {
                Log.d("DOWNLOAD_ASYNC", "Error: " + e.getMessage());
                onSyncFailed(ValueFactory.createMessage(MessageType.Error,
                        context.getString(R.string.sync_download_error)));
            }
        }
    }

    /**
     * Rozbali stiahnuty ZIP archiv do priecinka POI.
     */
    private void unzipArchive() {
        if (!activity.hasError) {
            publishProgress(context.getString(R.string.info_unzip_start));
            Unzipper unzipper = TaskFactory.createArchiveExtractor(
                    AppConfig.getPoisZipPath(),
                    AppConfig.getPoisDirectory(),
                    context
            );
            unzipper.addListener(this);
            unzipper.unzip();
        }
    }

    /**
     * Spusti proces vytvarania tabuliek databazy.
     */
    private void createTables() {
        // Runs after backupDatabase, so the previous database is copied before its tables are
        // recreated.
        if (!activity.hasError) {
            publishProgress(context.getString(R.string.info_db_create_start));
            activity.database.open();
            activity.database.recreate();
            activity.database.close();
        }
    }

    /**
     * Spusti proces zalohovania databazy.
     */
    private void backupDatabase() {
        if (!activity.hasError) {
            publishProgress(context.getString(R.string.info_db_backup_start));
            FileManager manager = TaskFactory.createFileManager(context);
            manager.addListener(this);
            manager.copyFile(AppConfig.getDatabaseFile(context),
                    AppConfig.getBackupDbPath());
        }
    }

    /**
     * Vykona obnovenie DB zo zalohy do povodnej umiestnenia.
     */
    private void restoreDatabase() {
        // There is no hasError check because this runs only from onSyncFailed, after the flag is
        // set.
        FileManager manager = TaskFactory.createFileManager(context);
        manager.addListener(this);
        manager.copyFile(AppConfig.getBackupDbPath(),
                AppConfig.getDatabaseFile(context));
    }

    /**
     * Vymaze zalozny adresar, XML subory a zip archiv.
     */
    private void cleanupFiles() {
        // Skipped after an error, when rollbackFiles has already handled the backup directory.
        if (!activity.hasError) {
            publishProgress(context.getString(R.string.info_cleanup_start));
            String backupDir = AppConfig.getBackupDirectory();
            FileManager manager = TaskFactory.createFileManager(context);
            manager.addListener(this);
            manager.clearDirectory(backupDir, true);
            manager.deleteFile(AppConfig.getPoisXmlPath());
            manager.deleteFile(AppConfig.getCategoriesXmlPath());
            manager.deleteFile(AppConfig.getPoisZipPath());
        }
    }

    /**
     * Odstrani novy a vrati premiestneny adresar POI obsah do povodnej lokacie.
     */
    private void rollbackFiles() {
        // The order matters: clear the new content, copy the backup back, and remove the backup
        // last.
        String poisDir = AppConfig.getPoisDirectory();
        String backupDir = AppConfig.getBackupDirectory();
        FileManager manager = TaskFactory.createFileManager(context);
        manager.addListener(this);
        manager.clearDirectory(poisDir, false);
        manager.copyDirectory(backupDir, poisDir);
        manager.clearDirectory(backupDir, true);
    }

    /**
     * Each step returns at once when hasError is set, so the first failure skips every later step.
     */
    @Override
    protected String doInBackground(String... params) {
        try {
            // In restore mode, prepareFiles and backupDatabase are skipped, so onSyncFailed has
            // nothing to roll back.
            if (!restoring) {
                this.prepareFiles();
                // A failure reported before this flag is set does not trigger rollbackFiles.
                prepared = true;
            }
            // params[0] must be the download URL; a malformed one throws an IOException that is
            // caught below.
            this.downloadFile(new URL(params[0]));
            this.unzipArchive();
            if (!restoring) {
                this.backupDatabase();
                // A failure reported before this flag is set does not restore the database from an
                // incomplete backup.
                backupDone = true;
            }
            this.createTables();
            publishProgress(context.getString(R.string.info_insert_cat_start));
            this.importEntities(EntityType.Category,
                    AppConfig.getCategoriesXmlPath());
            publishProgress(context.getString(R.string.info_insert_poi_start));
            this.importEntities(EntityType.Poi, AppConfig.getPoisXmlPath());
            this.cleanupFiles();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return null;
    }

    /**
     * Handles any failure: sets the flag that stops later steps, then restores the database before
     * the files.
     */
    public void onSyncFailed(Message msg) {
        activity.hasError = true;
        activity.syncResult = msg;
        if (!restoring) {
            if (backupDone) this.restoreDatabase();
            if (prepared) this.rollbackFiles();
        }
    }

    @Override
    public void onChanged(Object value) {
        // Listeners must pass a Message, because any other value throws ClassCastException.
        this.onSyncFailed((Message) value);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on both success and failure.
        activity.progressDialog.dismiss();
        activity.showResultDialog();
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        Log.d("DOWNLOAD_ASYNC", progress[0]);
        activity.progressDialog.setMessage(progress[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown before doInBackground starts, so onProgressUpdate can set its
        // message.
        activity.progressDialog.show();
    }
}
