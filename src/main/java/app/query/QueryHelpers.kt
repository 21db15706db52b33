package app.query

/** Operators of a query's field filter. */
enum class FilterOperator {
    LESS_THAN,
    LESS_THAN_OR_EQUAL,
    EQUAL,
    NOT_EQUAL,
    GREATER_THAN,
    GREATER_THAN_OR_EQUAL,
    ARRAY_CONTAINS,
    ARRAY_CONTAINS_ANY,
    IN,
    NOT_IN,
}

/** A field filter of a query. */
data class FilterCondition(val field: String, val operator: FilterOperator, val value: Any?)

/** An order-by of a query; [direction] 1 is ascending, 2 descending. */
data class OrderClause(val field: String, val direction: Int)
