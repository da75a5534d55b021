package app.constraints

/** The current value of a tracked constraint. */
class ConstraintState(@JvmField var currentValue: Any?)
