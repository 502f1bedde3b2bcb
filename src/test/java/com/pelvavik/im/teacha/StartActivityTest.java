package com.pelvavik.im.teacha;

import com.pelvavik.im.teacha.uis.activities.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartActivityTest extends AppTest {
    @Test
    public void withoutSavedUserOpensLogin() {
        assertEquals(LoginActivity.class.getName(), AppFlow.start().getComponent().getClassName());
    }
}
