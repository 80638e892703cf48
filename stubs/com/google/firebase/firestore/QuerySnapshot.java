/* Stand-in for Firebase Firestore's QuerySnapshot: the documents a Query found. */
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    /** The documents, in file order. */
    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    /** The number of documents. */
    public int size() {
        return documents.size();
    }
}
