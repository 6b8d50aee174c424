package com.tormebex.login.actions
