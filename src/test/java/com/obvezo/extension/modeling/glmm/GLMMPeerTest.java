/*
 * Checks the link function type that the node's peer sets without any dialog. Start builds the
 * node from the settings and creates the peer. It then calls setInputDataModel, which sends the
 * peer an inputDataModelChanged event.
 */
package com.obvezo.extension.modeling.glmm;

import static org.junit.Assert.assertEquals;

import com.obvezo.host.Start;

import org.junit.Test;

public class GLMMPeerTest {

	private static final String CUSTOM = "glmm.DistLinkCombination=Custom";

	/** The link function type after the start hands the node its data model. */
	private static String link(String... settings) throws Exception {
		// The link is read from the node that Start built, after the data model event has reached
		// the peer.
		return new Start(settings).getNode().getProperty(GLMMUIPeer.LINKFUNCTIONTYPE).toString();
	}

	@Test
	public void aNewDataModelRestoresTheLinkStoredForTheFamilyUnderCustom() throws Exception {
		// The expected link comes from the family's property, matching the mapping used by
		// ActionHandler: gamma reads normalLinkFunction, binomial reads allLinkFunction and
		// multinomial reads multiLinkFunction.
		assertEquals("LOG", link(CUSTOM, "glmm.DistributionOfTarget=GAMMA", "normalLinkFunction=LOG", "allLinkFunction=PROBIT"));
		assertEquals("PROBIT", link(CUSTOM, "glmm.DistributionOfTarget=BINOMIAL", "normalLinkFunction=LOG", "allLinkFunction=PROBIT"));
		assertEquals("CAUCHIT", link(CUSTOM, "glmm.DistributionOfTarget=MULTINOMIAL", "allLinkFunction=PROBIT", "multiLinkFunction=CAUCHIT"));
	}

	@Test
	public void theLinkStaysForTheNullPlaceholderAndOutsideCustom() throws Exception {
		// Start keeps "null" as a CFEnum labelled "null" because it is outside the listed values,
		// and the link is expected to stay IDENTITY. Under GammaLog the stored LOG is expected to
		// be ignored.
		assertEquals("IDENTITY", link(CUSTOM, "normalLinkFunction=null"));
		assertEquals("IDENTITY", link("glmm.DistLinkCombination=GammaLog", "normalLinkFunction=LOG"));
	}
}
