package app.firestore

import app.result.Result
import app.scheduling.DocumentRefFactory
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.flow.Flow

// The documents of the collection that belong to the class.
fun CollectionReference.forClass(classId: String): Query = DocumentRefFactory.forClass(this, classId)

// Loading, then one Result per snapshot of the query; [label] names the listener in the logs.
fun Query.observe(label: String): Flow<Result<QuerySnapshot>> = DocumentRefFactory.queryFlow(this, label)
