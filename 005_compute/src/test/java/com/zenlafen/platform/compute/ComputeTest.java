/*
 * Checks the compute managers through the core's factory. The context's default describes this
 * machine as platform local. EC2 and Nova both read the metadata service, answered here by a local
 * HTTP server, and differ only in the platform they report. The test also confirms that the EC2
 * compute configuration takes its keys from the environment.
 */
package com.zenlafen.platform.compute;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sun.net.httpserver.HttpServer;
import com.zenlafen.platform.common.literals.Types.ComputeType;
import com.zenlafen.platform.common.models.InstanceMetadata;
import com.zenlafen.platform.core.compute.ComputeManager;
import com.zenlafen.platform.core.configuration.compute.ec2.ComputeConfiguration;
import com.zenlafen.platform.core.connector.ConfigurationConnector;
import com.zenlafen.platform.core.context.Context;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import org.junit.jupiter.api.Test;

class ComputeTest {

	@Test
	void defaultComputeManagerDescribesThisMachine() throws Exception {
		// Called without a type, the context returns its default compute manager, which reports
		// this machine.
		InstanceMetadata instance = ((Context) Context.newInstance()).getComputeManager().getLocalInstanceMetadata();
		assertEquals("local", instance.getPlatform());
		assertEquals(InetAddress.getLocalHost().getHostName(), instance.getPrivateHostName());
		assertNotNull(InetAddress.getByName(instance.getPrivateIpAddress()));
		assertNotNull(instance.getMacAddress());
	}

	@Test
	void ec2AndNovaDescribeTheInstanceFromTheMetadataService() throws Exception {
		// AWS_EC2_METADATA_SERVICE_ENDPOINT points here (see the root pom.xml).
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 1338), 0);
		server.createContext("/latest/meta-data/", exchange -> {
			// The reply is the upper-cased path after the 18-character prefix, e.g.
			// /latest/meta-data/local-ipv4 gives LOCAL-IPV4, so each value names the path it came
			// from.
			byte[] body = exchange.getRequestURI().getPath().substring(18).toUpperCase().getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			// Both types must produce identical addresses, since both ask the AWS metadata manager
			// for the ec2 machine type.
			for (ComputeType type : new ComputeType[] { ComputeType.EC2, ComputeType.NOVA }) {
				InstanceMetadata instance = ComputeManager.getComputeManager(type).getLocalInstanceMetadata();
				assertEquals(type == ComputeType.EC2 ? "ec2" : "openstack", instance.getPlatform());
				assertEquals("LOCAL-IPV4", instance.getPrivateIpAddress());
				assertEquals("LOCAL-HOSTNAME", instance.getPrivateHostName());
				assertEquals("PUBLIC-IPV4", instance.getPublicIpAddress());
				assertEquals("PUBLIC-HOSTNAME", instance.getPublicHostName());
				assertEquals("MAC", instance.getMacAddress());
			}
		}
		finally {
			// Stops at once so the port is free for any other test that binds it.
			server.stop(0);
		}
		// Read after the server is down, since this configuration comes from the environment
		// rather than the metadata service.
		ComputeConfiguration configuration = (ComputeConfiguration) ConfigurationConnector.getComputeConfiguration(ComputeType.EC2);
		// The keys are taken verbatim from AWS_ACCESS_KEY and AWS_SECRET_KEY.
		assertEquals(System.getenv("AWS_ACCESS_KEY"), configuration.getAccessKey());
		assertEquals(System.getenv("AWS_SECRET_KEY"), configuration.getSecretKey());
	}
}
