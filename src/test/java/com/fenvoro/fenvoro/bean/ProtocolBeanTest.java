/*
 * Checks that a ProtocolBean holding an AboutBean survives Java serialization with its agreement
 * link intact, so both classes must write and read back without a NotSerializableException.
 */
package com.fenvoro.fenvoro.bean;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;

public class ProtocolBeanTest {

    @Test
    public void aBeanWithItsAboutSurvivesSerializing() throws Exception {
        ProtocolBean bean = new ProtocolBean();
        ProtocolBean.AboutBean about = new ProtocolBean.AboutBean();
        about.setUser_proctol("http://127.0.0.1/api/page/user_agreement");
        bean.setAbout(about);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bean);
        }
        // Reading from a copy of the written bytes yields a new instance, so the assertion
        // compares a real round trip and not the same reference.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(about.getUser_proctol(), ((ProtocolBean) in.readObject()).getAbout().getUser_proctol());
        }
    }
}
