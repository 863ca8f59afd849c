/*
 * Starts the Spring application, scanning components under this package and enabling JPA auditing
 * for entities that declare audit fields.
 */
package kr.co.valdavia.web;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;

@SpringBootApplication
@EnableJpaAuditing
public class ValdaviaWebApplication {

    public static void main(String[] args) {
        SpringApplication.run(ValdaviaWebApplication.class, args);
    }
}
