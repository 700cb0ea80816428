/*
 * Throwable wrapping a DomainErrorBody; because it extends Error, catch blocks for Exception do
 * not catch it.
 */
package com.brivonia.swg.shared.entity

class DomainError(val errorBody: DomainErrorBody): Error() {}
