package com.meldelix.wfframework.datamodel;
