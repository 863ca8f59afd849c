/*
 * Derived query lists active postings newest first by createdAt, for /api/recruits.
 */
package kr.co.valdavia.web.repository;

import java.util.List;

import kr.co.valdavia.web.model.Recruit;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RecruitRepository extends JpaRepository<Recruit, Long> {
    List<Recruit> findByActiveTrueOrderByCreatedAtDesc();
}
