// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): what an in-app
// message shows; each display type has its own kind.
package com.urbanairship.iam

interface DisplayContent
