package io.renbeza.client.domain

/**
 * The tip of a transaction, and the employee it is for.
 */
interface Tip {

    val amount: Amount

    val employeeReference: String?
}
