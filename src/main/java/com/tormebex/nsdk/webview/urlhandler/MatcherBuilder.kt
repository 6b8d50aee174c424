/*
 * Collects URL predicates. Each property setter wraps the given strings in a matcher of that kind
 * and adds them to matchers, so repeated assignments accumulate rather than replace.
 */
package com.tormebex.nsdk.webview.urlhandler

import com.tormebex.nsdk.webview.urlmatcher.AbsoluteUrlMatcher
import com.tormebex.nsdk.webview.urlmatcher.PrefixUrlMatcher
import com.tormebex.nsdk.webview.urlmatcher.RegexUrlMatcher
import com.tormebex.nsdk.webview.urlmatcher.SchemeUrlMatcher

class MatcherBuilder {

  val matchers = mutableSetOf<(String) -> Boolean>()

  var absoluteUrlMatchers: Set<String> = emptySet()
    set(value) {
      matchers.addAll(value.map { AbsoluteUrlMatcher(it) })
    }

  var schemeUrlMatchers: Set<String> = emptySet()
    set(value) {
      matchers.addAll(value.map { SchemeUrlMatcher(it) })
    }

  var prefixUrlMatchers: Set<String> = emptySet()
    set(value) {
      matchers.addAll(value.map { PrefixUrlMatcher(it) })
    }

  var regexUrlMatchers: Set<String> = emptySet()
    set(value) {
      matchers.addAll(value.map { RegexUrlMatcher(it) })
    }

  /**
   * Assigning a function appends it to matchers. The default { true } is never added unless it is
   * assigned explicitly.
   */
  var customUrlMatcher: (String) -> Boolean = { true }
    set(value) {
      matchers += value
    }
}
