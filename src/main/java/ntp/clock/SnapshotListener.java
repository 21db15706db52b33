/*
 * Turns Firestore snapshot callbacks into Success or Failure results sent on a channel. Each
 * listener is fixed to one kind: kind 0 handles query snapshots, and any other kind handles
 * single-document snapshots. For a query snapshot it first builds and caches the snapshot's list
 * of document changes. To do so it replays the view's changes against a working copy of the view's
 * document set, which gives each change an old and a new index, and then it sends the snapshot. An
 * error always wins over data, and a call with neither sends a NULL_DATA failure.
 */
package ntp.clock;

import app.channel.ChannelProducer;
import kotlinx.coroutines.channels.ProducerScope;
import app.channel.SendResult;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SnapshotMetadata;

import com.google.firebase.firestore.core.DocumentViewChange;
import com.google.firebase.firestore.core.DocumentViewChange.Type;
import com.google.firebase.firestore.core.ViewSnapshot;

import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.database.collection.ImmutableSortedSet;

import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.DocumentSet;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;

import app.billing.ProtoUtil;
import app.ui2.AppUtils;
import app.util2.ConstantsHolder;
import app.logging.Logger;

import app.result.AuthErrorCode;
import app.result.AuthException;
import app.result.Failure;
import app.result.Success;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SnapshotListener implements EventListener {
    /**
     * Chooses which snapshot type onEvent expects; it is fixed at construction.
     */
    public final int kind;
    /**
     * Holds a ChannelProducer wrapping the given scope; onEvent casts it back to reach its sender.
     */
    public final ProducerScope dispatcher;

    /**
     * name is accepted but not stored.
     */
    public SnapshotListener(String name, ProducerScope producerScope, int kind) {
        this.kind = kind;
        this.dispatcher = new ChannelProducer(producerScope);
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firestoreError) {
        // Only kind 0 casts obj to QuerySnapshot. Every other kind casts it to
        // DocumentSnapshot, so a listener built with the wrong kind fails with ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    QuerySnapshot configDocumentList = (QuerySnapshot) obj;
                    Logger logger = ConstantsHolder.defaultInstance;
                    Object[] noArgs = new Object[0];
                    logger.getClass();
                    Logger.Companion.debug(noArgs);
                    if (configDocumentList != null) {
                        configDocumentList.size();
                    }
                    SnapshotMetadata metadata;
                    Object document;
                    // document becomes the metadata state, or the string "null" when the snapshot
                    // or its metadata is missing.
                    if (configDocumentList != null && (metadata = configDocumentList.metadata) != null) {
                        document = metadata.state;
                    } else {
                        document = "null";
                    }
                    if (firestoreError != null) {
                        firestoreError.getMessage();
                    }
                    if (configDocumentList != null) {
                        // When ProtoUtil.hasFlag(2, 1) and the view's metadataListener are both
                        // true, building the change list is refused with IllegalArgumentException
                        // before any work is done.
                        boolean includeMetadata = ProtoUtil.hasFlag(2, 1);
                        ViewSnapshot queryView = configDocumentList.view;
                        if (includeMetadata && queryView.metadataListener) {
                            throw new IllegalArgumentException("To include metadata changes with your document changes, you must also pass MetadataChanges.INCLUDE to addSnapshotListener().");
                        }
                        // The change list is built once per snapshot. A non-null docChanges
                        // together with changesReady == 1 means a cached list already exists, and
                        // later events reuse it instead of recomputing.
                        if (configDocumentList.docChanges == null || configDocumentList.changesReady != 1) {
                            ArrayList arrayList = new ArrayList<>();
                            // An empty starting document set marks the view's first snapshot,
                            // where every change must be an in-order addition and only new indexes
                            // matter.
                            boolean empty = queryView.state.map.isEmpty();
                            ArrayList viewChanges = queryView.viewChanges;
                            FirebaseFirestore firebaseFirestore = configDocumentList.firestore;
                            ImmutableSortedSet documentSet = queryView.docSet;
                            boolean fromCache = queryView.fromCache;
                            if (empty) {
                                // First snapshot: every change has to be an addition in query order
                                Document previous = null;
                                int newIndex = 0;
                                for (DocumentViewChange changeEntry : (ArrayList<DocumentViewChange>) viewChanges) {
                                    Document documentInfo = changeEntry.doc;
                                    DocumentKey key = documentInfo.key;
                                    // hasPendingWrites is true exactly when the key is present in
                                    // the index of the view's docSet.
                                    boolean hasPendingWrites = documentSet.index.contains(key);
                                    QueryDocumentSnapshot firestoreDocument = new QueryDocumentSnapshot(firebaseFirestore, documentInfo.key, documentInfo, fromCache, hasPendingWrites);
                                    Type added = Type.ADDED;
                                    // Each change must be ADDED, and each document must sort
                                    // strictly after the previous one under the query ordering;
                                    // otherwise checkArgument receives false together with the
                                    // message.
                                    AppUtils.checkArgument(changeEntry.kind == added, "Invalid added event for first snapshot");
                                    AppUtils.checkArgument(previous == null || queryView.ordering.comparator().compare(previous, documentInfo) < 0,
                                            "Got added events in wrong order");
                                    // First-snapshot entries use type 1, an old index of -1 and
                                    // consecutive new indexes; for example, three additions
                                    // produce new indexes 0, 1 and 2.
                                    arrayList.add(new DocumentChange(firestoreDocument, 1, -1, newIndex));
                                    newIndex++;
                                    previous = documentInfo;
                                }
                            } else {
                                // oldIndex starts at -1 and is reset to -1 after each change, so
                                // an index left over from an earlier document can never pass the
                                // check for a later one.
                                int oldIndex = -1;
                                Iterator it = viewChanges.iterator();
                                // state is a working copy advanced change by change, so each index
                                // is measured against the set as it stands after all earlier
                                // changes.
                                DocumentSet state = queryView.state;
                                while (it.hasNext()) {
                                    DocumentViewChange changeEntry = (DocumentViewChange) it.next();
                                    // Metadata-only changes leave document positions alone and
                                    // produce no entry.
                                    if (changeEntry.kind == Type.METADATA) {
                                        continue;
                                    }
                                    Document documentInfo = changeEntry.doc;
                                    DocumentKey key = documentInfo.key;
                                    boolean hasPendingWrites = documentSet.index.contains(key);
                                    QueryDocumentSnapshot firestoreDocument = new QueryDocumentSnapshot(firebaseFirestore, documentInfo.key, documentInfo, fromCache, hasPendingWrites);
                                    Type changeKind = changeEntry.kind;
                                    // Translate the view change kind into a document change type
                                    int ordinal = changeKind.ordinal();
                                    int type;
                                    if (ordinal != 0) {
                                        if (ordinal != 1) {
                                            if (ordinal != 2 && ordinal != 3) {
                                                throw new IllegalArgumentException("Unknown view change type: " + changeKind);
                                            }
                                            type = 2;
                                        } else {
                                            type = 1;
                                        }
                                    } else {
                                        type = 3;
                                    }
                                    // Types 2 and 3 need an old position, so the document must
                                    // already be in state, and its index is read before it is
                                    // removed. Type 1 has no old position.
                                    if (type != 1) {
                                        ImmutableSortedMap documentMap = state.map;
                                        DocumentKey docKey = documentInfo.key;
                                        Document existing = (Document) documentMap.get(docKey);
                                        if (existing != null) {
                                            oldIndex = state.set.index.indexOf(existing);
                                        }
                                        AppUtils.checkArgument(oldIndex >= 0, "Index for document not found");
                                        // Removing the old copy first keeps a type 2 change from
                                        // being counted twice and makes the new index reflect only
                                        // the updated position.
                                        state = state.without(docKey);
                                    } else {
                                        oldIndex = -1;
                                    }
                                    int newIndex;
                                    // Types 1 and 2 insert the document and record where it lands;
                                    // type 3 has no new position.
                                    if (type != 3) {
                                        state.getClass();
                                        DocumentKey documentKeyUtil = documentInfo.key;
                                        // without is applied again so that a type 1 document
                                        // already in the set is replaced rather than duplicated.
                                        // The map and the sorted set are then rebuilt together
                                        // into a new DocumentSet.
                                        DocumentSet remaining = state.without(documentKeyUtil);
                                        ImmutableSortedMap documentMap2 = remaining.map.insert(documentKeyUtil, documentInfo);
                                        ImmutableSortedSet documentSet2 = remaining.set.insert(documentInfo);
                                        state = new DocumentSet(documentMap2, documentSet2);
                                        Document inserted = (Document) documentMap2.get(documentKeyUtil);
                                        if (inserted == null) {
                                            newIndex = -1;
                                        } else {
                                            // Example: state holds A, B, C in order and B changes
                                            // with type 2. oldIndex is 1, state becomes A, C, and
                                            // if B still sorts between them it is reinserted with
                                            // newIndex 1.
                                            newIndex = documentSet2.index.indexOf(inserted);
                                        }
                                        AppUtils.checkArgument(newIndex >= 0, "Index for document not found");
                                    } else {
                                        newIndex = -1;
                                    }
                                    arrayList.add(new DocumentChange(firestoreDocument, type, oldIndex, newIndex));
                                    oldIndex = -1;
                                }
                            }
                            // The result is stored read-only on the snapshot and flagged ready, so
                            // later events and consumers read this cached list.
                            configDocumentList.docChanges = Collections.unmodifiableList(arrayList);
                            configDocumentList.changesReady = 1;
                        }
                        List list = configDocumentList.docChanges;
                        if (list != null) {
                            list.size();
                        }
                    }
                    document.toString();
                    Logger.Companion.debug();
                    ProducerScope producerScope = this.dispatcher;
                    // A non-null error takes precedence: even when a snapshot also arrived, only a
                    // Failure wrapping the error is sent.
                    if (firestoreError != null) {
                        ConstantsHolder.defaultInstance.getClass();
                        Logger.Companion.error();
                        Failure failure = new Failure(firestoreError);
                        boolean failed = ((ChannelProducer) producerScope).sender.send(failure) instanceof SendResult;
                    } else if (configDocumentList != null) {
                        Success success = new Success(configDocumentList);
                        boolean failed = ((ChannelProducer) producerScope).sender.send(success) instanceof SendResult;
                    } else {
                        // With neither a snapshot nor an error, consumers get a Failure with
                        // AuthErrorCode.NULL_DATA rather than a Success holding null.
                        Failure failure = new Failure(new AuthException("snapshot was null", AuthErrorCode.NULL_DATA));
                        boolean failed = ((ChannelProducer) producerScope).sender.send(failure) instanceof SendResult;
                    }
                    return;
                }
            default:
                {
                    // On the single-document path no change list is computed, and the snapshot is
                    // forwarded as it is.
                    DocumentSnapshot configDocument = (DocumentSnapshot) obj;
                    Logger logger = ConstantsHolder.defaultInstance;
                    Object[] noArgs = new Object[0];
                    logger.getClass();
                    Logger.Companion.debug(noArgs);
                    // cacheState is the snapshot's fromCache flag boxed as a Boolean, or the
                    // string "null" when no snapshot arrived.
                    Object cacheState = configDocument != null ? Boolean.valueOf(configDocument.metadata.fromCache) : "null";
                    if (firestoreError != null) {
                        firestoreError.getMessage();
                    }
                    cacheState.toString();
                    Logger.Companion.debug();
                    ProducerScope producerScope = this.dispatcher;
                    // Same order as kind 0: the error first, then the snapshot, then a NULL_DATA
                    // failure.
                    if (firestoreError != null) {
                        Logger.Companion.error();
                        Failure failure = new Failure(firestoreError);
                        boolean failed = ((ChannelProducer) producerScope).sender.send(failure) instanceof SendResult;
                    } else if (configDocument != null) {
                        Success success = new Success(configDocument);
                        boolean failed = ((ChannelProducer) producerScope).sender.send(success) instanceof SendResult;
                    } else {
                        Failure failure = new Failure(new AuthException("snapshot was null", AuthErrorCode.NULL_DATA));
                        boolean failed = ((ChannelProducer) producerScope).sender.send(failure) instanceof SendResult;
                    }
                    return;
                }
        }
    }
}
