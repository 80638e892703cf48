/*
 * Stand-in for Firebase Firestore's FirebaseFirestore (firebase-firestore is served by no registry). It reads each
 * collection from the JSON file <folder>/<collection>.json: one object that maps each document id to its document.
 * The folder is the system property "firestore.dir", by default stubs/firestore (the sample data, relative to the
 * working directory). A missing file is an empty collection.
 */
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    /** The one instance. */
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** The collection kept in collectionPath + ".json" in the folder that "firestore.dir" names. */
    public CollectionReference collection(String collectionPath) {
        String folder = System.getProperty("firestore.dir", "stubs/firestore");
        return new CollectionReference(new File(folder, collectionPath + ".json"));
    }
}
