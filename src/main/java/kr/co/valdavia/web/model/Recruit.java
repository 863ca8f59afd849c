/*
 * JPA entity for a job posting, serialized as-is by /api/recruits, which lists active rows
 * newest-first by createdAt.
 */
package kr.co.valdavia.web.model;

import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
 * A job posting. Only active postings are listed.
 */
@Entity
@EntityListeners(AuditingEntityListener.class)
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Recruit {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String title;
    private String department;
    private String jobType;
    private String description;
    /**
     * Multi-line text with "\n"-separated bullet lines, as seeded.
     */
    private String requirements;
    private String preferred;
    /**
     * Date only; the listing query does not compare it with today, so active alone decides
     * listing.
     */
    private LocalDate deadline;
    /**
     * Primitive int, so it is 0 when unset.
     */
    private int headcount;
    private boolean active;

    /**
     * Set on insert by the auditing listener; it drives the newest-first order.
     */
    @CreatedDate
    private LocalDateTime createdAt;
}
