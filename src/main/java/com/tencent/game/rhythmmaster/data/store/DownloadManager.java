/*
 * Keeps one process-wide list of download tasks, loaded from DownloadDao when first created and
 * mirrored to it on add, update and remove. Tasks run by submitting their connection to a
 * TaskScheduler. List changes and the matching database writes happen inside
 * synchronized(downloads), so code iterating getDownloads() should lock the same list. Call
 * getInstance(Context) first; the no-argument getInstance() returns null until then.
 */
package com.tencent.game.rhythmmaster.data.store;

import android.content.Context;

import com.tencent.game.rhythmmaster.result.net.TaskScheduler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DownloadManager {

    private DownloadDao dao;
    private TaskScheduler scheduler;
    private LinkedList downloads;
    Context context;
    private boolean paused;
    private boolean loaded;

    private static DownloadManager instance;

    /**
     * Assigns instance before loading, so getInstance() already returns this object while the
     * stored rows are being read.
     */
    private DownloadManager(Context context) {
        DownloadManager.instance = this;
        this.context = context;
        scheduler = new TaskScheduler();
        downloads = new LinkedList();
        dao = new DownloadDao(context);
        for (Iterator it = dao.queryAll().iterator(); it.hasNext();) {
            DownloadRecord record = (DownloadRecord) it.next();
            DownloadTask task = new DownloadTask(context, record);
            // Tasks in state 4 are skipped; tasks in states 1-3 are set to state 5 before being listed.
            switch (task.getState()) {
                case 4:
                    break;

                case 1:
                case 2:
                case 3:
                    // No break: after the state change the case falls into default, so the task is
                    // still listed. Restored tasks are listed but not submitted to the scheduler.
                    task.setState(5);
                default:
                    downloads.add(task);
                    break;
            }
        }

        for (Iterator it = downloads.iterator(); it.hasNext();) {
            it.next();
        }
        // Set only after all stored rows are listed, so isLoaded() reports whether construction
        // has finished.
        loaded = true;

    }

    /**
     * Synchronized so two first callers cannot build two managers; the application context is kept
     * rather than the caller's.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Maps a task onto a row: the URL goes into name, the file path (or "" when there is no file)
     * into path, and etag, checksum, mode and hash into tag, mime, flags and date. Name and path
     * form the key update and delete match on.
     */
    private DownloadRecord toRecord(DownloadTask task) {
        DownloadRecord rec = new DownloadRecord();
        rec.name = task.getUrl();
        rec.path = task.getFile() == null ? "" : task.getFile().toString();
        rec.length = task.getContentLength();
        rec.progress = task.getDownloadedBytes();
        rec.status = task.getState();
        rec.tag = task.getEtag();
        rec.mime = task.getChecksum();
        rec.flags = task.getMode();
        rec.date = task.getHash();
        return rec;
    }

    /**
     * Linear scan using DownloadTask.equals, so the result is a listed task equal to the argument,
     * possibly a different object; null when none matches.
     */
    public DownloadTask findEquivalent(DownloadTask task) {
        synchronized (downloads) {
            for (int i = 0; i < downloads.size(); i++) {
                DownloadTask temp = (DownloadTask) downloads.get(i);
                if (temp.equals(task)) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * Lists, stores and starts the task in that order without checking for an equal task already
     * listed.
     */
    void addDownload(DownloadTask task) {
        synchronized (downloads) {
            downloads.add(task);
            dao.insert(toRecord(task));
            scheduler.submit(task.getConnection());
        }
    }

    public boolean isPaused(){
        return paused;
    }
    /**
     * Only a task actually in the list has its row deleted and its connection cleaned up; an
     * unlisted task is ignored.
     */
    public void removeDownload(DownloadTask task) {
        synchronized (downloads) {
            if (downloads.remove(task)) {
                dao.delete(toRecord(task));
                task.getConnection().cleanup();
            }
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public List getDownloads() {
        return downloads;
    }

    /**
     * Restarts and resubmits the connection of a listed task only; the stored row is left as it
     * is.
     */
    void refreshDownload(DownloadTask task) {
        synchronized (downloads) {
            if (downloads.contains(task)) {
                task.getConnection().restart();
                scheduler.submit(task.getConnection());
            }
        }
    }

    /**
     * Rewrites the row keyed by the task's URL and file path; a task not in the list writes
     * nothing.
     */
    public void updateDownload(DownloadTask dt) {
        synchronized (downloads) {
            if (downloads.contains(dt)) {
                dao.update(toRecord(dt));
            }
        }
    }

}
