/*
 * Combines observer registration and topic publishing in one interface.
 */
package com.tormebex.login.observable

interface LoginSubject : LoginObservable, LoginPublisher
