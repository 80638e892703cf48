/*
 * Stand-in for Firebase Firestore's CollectionReference: the Query of every document in one collection file (see
 * FirebaseFirestore).
 */
package com.google.firebase.firestore;

import java.io.File;

public class CollectionReference extends Query {
    CollectionReference(File file) {
        super(file, document -> true);
    }
}
